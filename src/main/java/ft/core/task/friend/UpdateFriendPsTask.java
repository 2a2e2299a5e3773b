/*
 * Describes one request that updates the ps text for a friend. The fields come from setters or
 * from the persist builder, build makes a signed request carrying them, and setResp parses the
 * reply into resp for the callback to check.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.UpdateFriendPsResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateFriendPsTask extends JsonHttpTask {
	public static final String TYPE = UpdateFriendPsTask.class.getSimpleName();
	
	protected long uid = -10000;
	protected String ps = null;
	
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
	
	public String getPs() {
		return ps;
	}

	public void setPs(String ps) {
		this.ps = ps;
	}
	
	public String getType() {
		return TYPE;
	}
	
	/**
	 * Keyed only by uid, so successive edits for the same friend share an id.
	 */
	public String getId() {
		return TYPE + uid;
	}

	protected UpdateFriendPsResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new UpdateFriendPsResp();
		resp.toStruct(jsonObj);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq tnReq = new JSONHttpReq(FriendUrl.updateFriendPs(), false);
		sign(tnReq, token);
		tnReq.setParams("uid", uid, -10000L);
		tnReq.setParams("ps", ps);
		return tnReq;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		// Unlike the id, the feature string includes ps; for example, uid 5 with ps "x" gives
		// updateFriendPs:5:x.
		return String.format("updateFriendPs:%d:%s", uid, ps);
	}
}
