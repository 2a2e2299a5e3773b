/*
 * Builds a signed request that looks up a user by an icode id and proves knowledge of the icode.
 * Only an MD5 of the icode joined to the current time is sent, never the icode itself. The reply
 * goes into resp, and the callback turns its user into a contact. Set both icodeId and icode
 * before the request is built.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.GetInfoByIcodeResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class GetInfoByIcodeTask extends JsonHttpTask {
	public static final String TYPE = GetInfoByIcodeTask.class.getSimpleName();	
	
	protected GetInfoByIcodeResp resp = null;
	
	/**
	 * -10000 means unset. The id and the feature string are both keyed by this value, not by
	 * icode.
	 */
	protected long icodeId = -10000L;
	
	protected String icode = null;
	
	protected ContactEntity contact = null;
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		return new StringBuilder(TYPE).append(this.icodeId).toString();
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetInfoByIcodeResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(FriendUrl.getInfoByIcode(), false);
		// A single timestamp feeds both the request signature and icode_sign, so the two agree on
		// the time.
		int tt = DateHelper.curUtime();
		sign(req, tokenPlus, tt);
		req.setParams("icode_id", icodeId, -10000L);
		// The hash input is icode + "&" + tt. For example, icode "abc" with tt 1000 hashes
		// "abc&1000". If icode is null, String.valueOf turns it into "null", so "null&1000" is
		// hashed.
		req.setParams("icode_sign", Md5Coder.md5Str(new StringBuilder(String.valueOf(this.icode)).append("&").append(tt).toString()));
		return req;
	}

	public long getIcodeId() {
		return this.icodeId;
	}

	public void setIcodeId(long value) {
		this.icodeId = value;
	}

	public String getIcode() {
		return this.icode;
	}

	public void setIcode(String value) {
		this.icode = value;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// For example, icodeId 7 gives "getInfoByIcode:7".
		return String.format("getInfoByIcode:%d", this.icodeId);
	}

	public ContactEntity getContact() {
		return this.contact;
	}
}
