/*
 * Describes an HTTP request that sends a list of mobile numbers to the add-friend-by-mobile
 * endpoint, and exposes what came back. Callers set mobiles and run the task. build signs the
 * request and sends the numbers as a JSON array string. setResp parses the reply into resp, also
 * held in ftResp, and the callback later fills contacts.
 */
package ft.core.task.friend;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.FriendUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.friend.AddFriendByMobileResp;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;
import wv.common.http.JSONHttpReq;

public class AddFriendByMobileTask extends JsonHttpTask {
	public static final String TYPE = AddFriendByMobileTask.class
			.getSimpleName();

	// IN
	protected List mobiles;

	// OUT
	protected List contacts;
	protected AddFriendByMobileResp resp;

	public List getMobiles() {
		return mobiles;
	}

	public void setMobiles(List mobiles) {
		this.mobiles = mobiles;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getId() {
		// The id equals the type, so every instance shares one id whatever numbers it carries.
		return TYPE;
	}

	@Override
	protected void setResp(JSONObject jobjResp) throws JSONException {
		ftResp = resp = new AddFriendByMobileResp();
		resp.toStruct(jobjResp);
	}

	public List getContacts() {
		return contacts;
	}

	public List getFailMobiles() {
		// Until a reply is parsed, this returns an empty list, not null.
		return resp == null ? new LinkedList() : resp.getFailMobiles();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenBean) {
		// set base http params
		final JSONHttpReq req = new JSONHttpReq(
				FriendUrl.addFriendByMobile(), false);
		sign(req, tokenBean);

		// set addFriendByMobile params
		if (mobiles != null && mobiles.size() > 0) {
			try {
				req.setParams("mobile", ToHelper.toArray(mobiles).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return req;
	}

	@Override
	protected String getFeature() {
		return "addFriendByMobile";
	}
}
