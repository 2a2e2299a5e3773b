/*
 * Carries one user detail bean and one friend detail bean. full fills them from the user and
 * friend objects of the payload, and toJson writes them back under the same keys.
 */
package ft.resp.friend;

import ft.bean.other.FriendDetailBean;
import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFriendInfoResp extends FtResp {
	
	protected UserDetailBean user = null;
	
	protected FriendDetailBean friend = null;

	public FriendDetailBean getFriend() {
		return friend;
	}

	public void setFriend(FriendDetailBean friend) {
		this.friend = friend;
	}

	public UserDetailBean getUser() {
		return user;
	}

	public void setUser(UserDetailBean user) {
		this.user = user;
	}

	/**
	 * friend is parsed before user, so a missing user object throws JSONException after friend has
	 * already been replaced.
	 */
	@Override
	public void full(JSONObject data) throws JSONException {
		this.friend = new FriendDetailBean();
		this.user = new UserDetailBean();
		this.friend.toStruct(data.getJSONObject("friend"));
		this.user.toStruct(data.getJSONObject("user"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("user", this.user.toJson());
		parent.put("friend", this.friend.toJson());
	}
}
