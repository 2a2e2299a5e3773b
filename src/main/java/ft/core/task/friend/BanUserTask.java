/*
 * Describes a signed HTTP request that bans one user by uid. The id and the feature string both
 * include uid, for example BanUserTask7 and banUser:7 for uid 7. setResp parses the reply into
 * resp and ftResp, and BanUserTask$Callback reads resp and uid from there.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.BanUserResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class BanUserTask extends JsonHttpTask {
	public static final String TYPE = BanUserTask.class.getSimpleName();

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
	protected BanUserResp resp;

	@Override
	protected void setResp(JSONObject jobjResp) throws JSONException {
		ftResp = resp = new BanUserResp();
		resp.toStruct(jobjResp);
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		return String.format("banUser:%d", uid);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenBean) {
		// set base http params
		final JSONHttpReq req = new JSONHttpReq(FriendUrl
				.banUser(), false);
		this.sign(req, tokenBean);

		// set Ban User request params
		req.setParams("uid", uid, -10000L);

		return req;
	}
}
