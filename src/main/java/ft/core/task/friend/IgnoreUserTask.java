/*
 * Describes one request that sets the ignore flag for a user. The uid and flag come from setters
 * or from the persist builder, build turns them into a signed request, and setResp parses the
 * reply into resp, whose status the callback reads.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.IgnoreUserResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class IgnoreUserTask extends JsonHttpTask {
	public static final String TYPE = IgnoreUserTask.class.getSimpleName();
	
	protected long uid = -10000;
	protected int isIgnore = -10000;
	
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
	
	public int getIsIgnore() {
		return isIgnore;
	}

	public void setIsIgnore(int isIgnore) {
		this.isIgnore = isIgnore;
	}
	
	public String getType() {
		return TYPE;
	}
	
	/**
	 * The id depends only on uid, so two requests for the same user share an id whatever their
	 * flag.
	 */
	public String getId() {
		return TYPE + uid;
	}

	protected IgnoreUserResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new IgnoreUserResp();
		resp.toStruct(jsonObj);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq tnReq = new JSONHttpReq(FriendUrl.ignoreUser(), false);
		sign(tnReq, token);
		tnReq.setParams("uid", uid, -10000L);
		tnReq.setParams("is_ignore", isIgnore, -10000);
		return tnReq;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature() {
		return String.format("ignoreUser:%d:%d", uid, isIgnore);
	}
}
