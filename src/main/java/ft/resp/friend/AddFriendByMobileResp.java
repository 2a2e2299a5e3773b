/*
 * Converts the response to adding friends by mobile number between JSON and four lists: user
 * details, friend details, changed friend entries, and the strings under add_status. full reads
 * each payload key into a field, and toJson writes the same fields back under the same keys.
 */
package ft.resp.friend;

import ft.bean.friend.FriendBean;
import ft.bean.other.FriendDetailBean;
import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class AddFriendByMobileResp extends FtResp{

	protected List users;
	protected List list = null;
	/**
	 * Filled by full with each add_status entry as a String, in array order.
	 */
	protected List failMobiles = null;

	public List getUsers() {
		return users;
	}

	public void setUsers(List users) {
		this.users = users;
	}

	protected List change = null;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
	
	public List getFailMobiles() {
		return failMobiles;
	}
	
	public void setFailMobiles(List failMobiles) {
		this.failMobiles = failMobiles;
	}


	public List getChange() {
		return change;
	}

	public void setChange(List change) {
		this.change = change;
	}

	@Override
	public void full(JSONObject data) throws JSONException {
		users = ToHelper.toList(UserDetailBean.class, data.optJSONArray("user"));
		list = ToHelper.toList(FriendDetailBean.class, data.optJSONArray("friend"));
		change = ToHelper.toList(FriendBean.class, data.optJSONArray("change"));	
		// Unlike the three arrays above, add_status is read with getJSONArray, so a payload
		// without it makes full throw JSONException.
		JSONArray addstatus = data.getJSONArray("add_status");
		// A new list is built on each call, so a second call replaces the earlier entries rather
		// than adding to them.
		failMobiles = new LinkedList();
		int size =  addstatus.length();
		for(int i=0;i<size;i++){
			failMobiles.add(addstatus.getString(i));
		}
		
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("user", ToHelper.toArray(users));
		parent.put("friend", ToHelper.toArray(list));
		parent.put("change", ToHelper.toArray(change));
		JSONArray addstatus = new JSONArray();
		// Each element is cast to String, matching what full stores; a non-String element set
		// through setFailMobiles would throw ClassCastException here.
		for(Object o: failMobiles){
			addstatus.put((String)o);
		}
		parent.put("add_status", addstatus);
	}


}
