/*
 * Builds a signed request for one user's friend details, given by uid. setResp parses the reply
 * into resp, and the callback then stores its user and friend parts. The id and the feature string
 * are both keyed by uid, so uid must be set before the task is used.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.GetFriendInfoResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetFriendInfoTask extends JsonHttpTask {
	public static final String TYPE = GetFriendInfoTask.class.getSimpleName();	
	
	protected GetFriendInfoResp resp = null;
	
	/**
	 * -10000 means no uid has been set, and the same value is passed to setParams when the request
	 * is built.
	 */
	protected long uid = -10000L;
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// For example, uid 42 gives "GetFriendInfoTask42".
		return new StringBuilder(TYPE).append(this.uid).toString();
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetFriendInfoResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(FriendUrl.getFriendInfo(), false);
		sign(req, tokenPlus);
		req.setParams("uid", uid, -10000L);
		return req;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// For example, uid 42 gives "getFriendInfo:42".
		return String.format("getFriendInfo:%d", this.uid);
	}
	
	public long getUid() {
		return this.uid;
	}

	public void setUid(long value) {
		this.uid = value;
	}

}
