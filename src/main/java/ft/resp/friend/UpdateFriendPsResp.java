/*
 * Wraps one FriendBean under the friend key. full rebuilds it from the required friend object, and
 * toJson writes it back; both overrides are protected.
 */
package ft.resp.friend;

import ft.bean.friend.FriendBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFriendPsResp extends FtResp {
	protected FriendBean friend;

	@Override
	protected void full(JSONObject data) throws JSONException {
		this.friend = new FriendBean();
		this.friend.toStruct(data.getJSONObject("friend"));
	}

	@Override
	protected void toJson(JSONObject parent) throws JSONException {
		parent.put("friend", this.friend.toJson());
	}

	public FriendBean getFriend() {
		return friend;
	}

	public void setFriend(FriendBean friend) {
		this.friend = friend;
	}

}
