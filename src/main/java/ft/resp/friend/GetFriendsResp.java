package ft.resp.friend;

import ft.bean.other.FriendDetailBean;
import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

/**
 * The whole friend list: the users under "user" and the friend rows under "friend", the keys
 * AddFriendByMobileResp uses for the same beans.
 */
public class GetFriendsResp extends FtResp {

	protected List users;
	protected List friends;

	public List getUsers() {
		return users;
	}

	public List getFriends() {
		return friends;
	}

	@Override
	public void full(JSONObject data) throws JSONException {
		users = ToHelper.toList(UserDetailBean.class, data.optJSONArray("user"));
		friends = ToHelper.toList(FriendDetailBean.class, data.optJSONArray("friend"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("user", ToHelper.toArray(users));
		parent.put("friend", ToHelper.toArray(friends));
	}
}
