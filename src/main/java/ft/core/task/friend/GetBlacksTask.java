/*
 * Builds a signed request for the blacklist that carries no parameters of its own. The reply is
 * parsed into resp and ftResp, and the callback then fills contacts. The id and feature are
 * constants, so every instance of this task shares them.
 */
package ft.core.task.friend;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.GetBlacksResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetBlacksTask extends JsonHttpTask {
	public static final String TYPE = GetBlacksTask.class.getSimpleName();
	
	protected GetBlacksResp resp = null;
	/**
	 * A raw list that the callback fills with ContactEntity objects. It is null until a reply with
	 * status 200 has been handled.
	 */
	protected List contacts = null;
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id is the type name alone, because the request has no field that could tell two
		// instances apart.
		return TYPE;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetBlacksResp();
		ftResp = resp;
		resp.toStruct(json);
	}
	

	public List getContacts() {
		return this.contacts;
	}


	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(FriendUrl.getBlacks(), false);
		sign(req, tokenPlus);
		return req;
	}
	
	@Override
	protected String getFeature() {
		return "getBlacks";
	}
}
