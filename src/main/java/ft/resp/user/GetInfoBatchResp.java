/*
 * Holds a list of UserDetailBean built by ToHelper from the "user" array and writes it back with
 * ToHelper.toArray. The array is read with getJSONArray, so a missing "user" key throws
 * JSONException.
 */
package ft.resp.user;

import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetInfoBatchResp extends FtResp {

	protected List<UserDetailBean> users ;
	@Override
	protected void full(JSONObject jo) throws JSONException {
		users = ToHelper.toList(UserDetailBean.class, jo.getJSONArray("user"));
	}

	@Override
	protected void toJson(JSONObject jo) throws JSONException {
		
		jo.put("user", ToHelper.toArray(users));
	}
	public List<UserDetailBean> getUsers() {
		return users;
	}
	public void setUsers(List<UserDetailBean> users) {
		this.users = users;
	}
	
}
