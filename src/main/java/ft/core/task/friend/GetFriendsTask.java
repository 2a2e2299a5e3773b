/*
 * Builds a signed request, with no parameters of its own, for the complete friend list. The reply
 * is parsed into resp and ftResp. The callback then sets contactMap and fds from the database, so
 * both are null until a reply with status 200 has been handled.
 */
package ft.core.task.friend;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.GetFriendsResp;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetFriendsTask extends JsonHttpTask {
	public static final String TYPE = GetFriendsTask.class.getSimpleName();
	
	protected GetFriendsResp resp = null;
	
	/**
	 * Holds what searchAllFriends returns, which the callback uses as a Map<Long, ContactEntity>.
	 */
	protected Map contactMap = null;
	
	/**
	 * Holds the result of searchAllFds, read after the friend-detail table has been rebuilt.
	 */
	protected List fds = null;
	
	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		return TYPE;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException {
		resp = new GetFriendsResp();
		// super.ftResp is the same inherited field that the other tasks set as ftResp.
		super.ftResp = resp;
		resp.toStruct(json);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus) {
		JSONHttpReq req = new JSONHttpReq(FriendUrl.getFriends(), false);
		sign(req, tokenPlus);
		return req;
	}

	public Map getContactMap() {
		return this.contactMap;
	}
	
	public List getFds() {
		return this.fds;
	}
	
	@Override
	protected String getFeature() {
		return "getFriends";
	}
}
