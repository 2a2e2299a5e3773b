/*
 * Builds a signed request that follows or unfollows one user, given by uid and is_follow. The
 * reply is parsed by setResp into resp and also into the inherited ftResp, and the callback then
 * reads resp.getStatus(). Both the id and the feature string depend on the field values, so set
 * uid and isFollow before the task is queued or persisted.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.FollowFriendResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class FollowFriendTask extends JsonHttpTask {
	public static final String TYPE = FollowFriendTask.class.getSimpleName();
	
	/**
	 * -10000 marks a field that has not been set, and the same value is passed as the third
	 * argument to setParams.
	 */
	protected long uid = -10000L;
	protected int isFollow = -10000;
	protected FollowFriendResp resp = null;
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id depends on uid alone. For example, uid 42 gives "FollowFriendTask42", whatever
		// the follow value.
		return new StringBuilder(TYPE).append(this.uid).toString();
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new FollowFriendResp();
		// resp is assigned to ftResp before parsing, so the inherited field and the typed field
		// hold the same object.
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(FriendUrl.followFriend(), false);
		sign(req, tokenPlus);
		req.setParams("uid", uid, -10000L);
		req.setParams("is_follow", isFollow, -10000);
		return req;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// Includes both fields. For example, uid 42 and isFollow 1 give "followFriend:42:1".
		return String.format("followFriend:%d:%d", this.uid, this.isFollow);
	}
	
	public long getUid() {
		return this.uid;
	}

	public void setUid(long value) {
		this.uid = value;
	}
	
	public int getIsFollow() {
		return this.isFollow;
	}

	public void setIsFollow(int value) {
		this.isFollow = value;
	}

}
