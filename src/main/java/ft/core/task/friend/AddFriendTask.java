/*
 * Builds and identifies an add-friend HTTP request for one user. Callers set uid and, if needed,
 * orgType. build signs the request and adds them as uid and org_type. setResp parses the reply
 * into resp and ftResp, and AddFriendTask$Callback then sets contact from it.
 */
package ft.core.task.friend;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.AddFriendResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class AddFriendTask extends JsonHttpTask {
	public static final String TYPE = AddFriendTask.class.getSimpleName();

	// IN
	protected long uid = -10000L;
	protected int orgType = -10000;

	// OUT
	protected ContactEntity contact;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getOrgType() {
		return orgType;
	}

	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id appends uid to the type, so uid 42 gives AddFriendTask42 and requests for
		// different users get different ids.
		return new StringBuilder(TYPE).append(uid).toString();
	}

	// use the resp to parse
	protected AddFriendResp resp;

	@Override
	protected void setResp(JSONObject jobjResp) throws JSONException {
		ftResp = resp = new AddFriendResp();
		resp.toStruct(jobjResp);
	}

	public ContactEntity getContact() {
		return contact;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		// The feature string carries uid too, for example addFriend:42.
		return String.format("addFriend:%d", uid);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenBean) {
		// set base http params
		final JSONHttpReq req = new JSONHttpReq(FriendUrl
				.addFriend(), false);
		this.sign(req, tokenBean);

		// set Addfriend request params
		req.setParams("uid", uid, -10000L);
		req.setParams("org_type", orgType, -10000);

		return req;
	}
}
