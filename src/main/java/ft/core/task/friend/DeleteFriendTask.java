/*
 * Describes a signed HTTP request that removes one friend by uid. The id and the feature string
 * both include uid, for example DeleteFriendTask7 and deleteFriend:7 for uid 7. setResp parses the
 * reply into resp and ftResp for DeleteFriendTask$Callback.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.DeleteFriendResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class DeleteFriendTask extends JsonHttpTask {
	public static final String TYPE = DeleteFriendTask.class.getSimpleName();

	// IN
	protected long uid = -10000L;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		return new StringBuilder(TYPE).append(uid).toString();
	}

	// use the resp to parse
	protected DeleteFriendResp resp;

	@Override
	protected void setResp(JSONObject jobjResp) throws JSONException {
		ftResp = resp = new DeleteFriendResp();
		resp.toStruct(jobjResp);
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// DefaultLocale is suppressed because %d formats using the default locale.
		return String.format("deleteFriend:%d", uid);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenBean) {
		// set base http params
		final JSONHttpReq req = new JSONHttpReq(FriendUrl
				.deleteFriend(), false);
		this.sign(req, tokenBean);

		// set Delete Friend request params
		req.setParams("uid", uid, -10000L);

		return req;
	}
}
