/*
 * Holds one FriendBean and a list of changed FriendBean entries. full reads them from friend and
 * change, and toJson writes them back under the same keys.
 */
package ft.resp.friend;

import ft.bean.friend.FriendBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GradeResp extends FtResp {
	
	protected FriendBean friend;
	
	protected List changeFriends;


	public FriendBean getFriend() {
		return friend;
	}

	public void setFriend(FriendBean friend) {
		this.friend = friend;
	}
	
	public List getChangeFriends() {
		return changeFriends;
	}
	
	public void setChangeFriends(List changeFriends) {
		this.changeFriends = changeFriends;
	}

	/**
	 * friend is required and throws JSONException when absent, while change uses optJSONArray and
	 * may be missing from the payload.
	 */
	@Override
	public void full(JSONObject data) throws JSONException {
		this.friend = new FriendBean();
		this.friend.toStruct(data.getJSONObject("friend"));
		changeFriends = ToHelper.toList(FriendBean.class, data.optJSONArray("change"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("friend", this.friend.toJson());
		parent.put("change", ToHelper.toArray(changeFriends));
	}
}
