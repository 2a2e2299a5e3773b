/*
 * Carries the result of adding one friend: a user detail bean, a friend detail bean and a list of
 * changed friend entries. full builds new beans and fills them from the payload, and toJson writes
 * the three fields back under user, friend and change.
 */
package ft.resp.friend;

import ft.bean.friend.FriendBean;
import ft.bean.other.FriendDetailBean;
import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class AddFriendResp extends FtResp {
	protected UserDetailBean user = null;
	protected FriendDetailBean friend = null;
	protected List changeFriends = null;

	public UserDetailBean getUser() {
		return user;
	}

	public void setUser(UserDetailBean user) {
		this.user = user;
	}

	public FriendDetailBean getFriend() {
		return friend;
	}

	public void setFriend(FriendDetailBean friend) {
		this.friend = friend;
	}
	
	public List getChangeFriends() {
		return changeFriends;
	}
	
	public void setChangeFriends(List changeFriends) {
		this.changeFriends = changeFriends;
	}

	@Override
	public void full(JSONObject data) throws JSONException {
		// user and friend are required, because getJSONObject throws JSONException when either key
		// is missing, while change is read with optJSONArray and may be absent.
		this.user = new UserDetailBean();
		this.friend = new FriendDetailBean();
		this.friend.toStruct(data.getJSONObject("friend"));
		this.user.toStruct(data.getJSONObject("user"));
		changeFriends = ToHelper.toList(FriendBean.class, data.optJSONArray("change"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("user", this.user.toJson());
		parent.put("friend", this.friend.toJson());
		parent.put("change", ToHelper.toArray(changeFriends));
	}
}
