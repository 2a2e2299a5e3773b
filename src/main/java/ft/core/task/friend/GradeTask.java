/*
 * Builds a signed request that sets the level of one friend, given by uid and level. The reply is
 * parsed into resp and ftResp, and the callback fills contact with the updated contact. The id
 * depends on uid alone, while the feature string also includes the level.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.GradeResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GradeTask extends JsonHttpTask {
	public static final String TYPE = GradeTask.class.getSimpleName();

	protected GradeResp resp = null;

	protected long uid = -10000L;

	/**
	 * The requested level is sent as the level parameter, with -10000 meaning unset.
	 */
	protected int level = -10000;

	/**
	 * Null until a reply with status 200 has been handled by the callback.
	 */
	protected ContactEntity contact = null;

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// Two grade tasks for the same uid with different levels share this id. For example, both
		// give "GradeTask42" for uid 42.
		return new StringBuilder(TYPE).append(this.uid).toString();
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GradeResp();
		ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(
				FriendUrl.grade(), false);
		sign(req, tokenPlus);
		req.setParams("uid", uid, -10000L);
		req.setParams("level", level, -10000);
		return req;
	}

	public ContactEntity getContact() {
		return this.contact;
	}

	public long getUid() {
		return this.uid;
	}

	public void setUid(long value) {
		this.uid = value;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int value) {
		this.level = value;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// For example, uid 42 and level 3 give "grade:42:3".
		return String.format("grade:%d:%d", this.uid, this.level);
	}
}
