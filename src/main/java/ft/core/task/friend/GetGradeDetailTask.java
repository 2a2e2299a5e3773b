/*
 * Builds a signed request for the grade details of one user, given by uid. setResp parses the
 * reply, and the getters read the two grade counts and the rank straight from resp. The callback
 * fills friend from the local database. The getters can be called before any reply arrives,
 * because each one checks resp for null first.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.other.GradeCountBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.GetGradeDetailResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetGradeDetailTask extends JsonHttpTask {
	public static final String TYPE = GetGradeDetailTask.class.getSimpleName();

	protected GetGradeDetailResp resp = null;

	protected long uid = -10000L;

	/**
	 * Filled by the callback only after a reply with status 200, and null until then.
	 */
	protected FriendDetailEntity friend = null;

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		return new StringBuilder(TYPE).append(this.uid).toString();
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetGradeDetailResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	public GradeCountBean getCount1() {
		// Returns null while no reply has been parsed.
		return resp == null ? null : resp.getCount1();
	}

	public GradeCountBean getCount2() {
		return resp == null ? null : resp.getCount2();
	}

	public FriendDetailEntity getFriend() {
		return this.friend;
	}

	public int getRank() {
		// Returns -1 while no reply has been parsed.
		return resp == null ? -1 : resp.getRank();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(
				FriendUrl.getGradeDetail(),
				false);
		sign(req, tokenPlus);
		// An unset uid is the sentinel -10000, the same value passed as the third argument.
		req.setParams("uid", uid, -10000L);
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// For example, uid 42 gives "getGradeDetail:42".
		return String.format("getGradeDetail:%d", this.uid);
	}

	public long getUid() {
		return this.uid;
	}

	public void setUid(long value) {
		this.uid = value;
	}

}
