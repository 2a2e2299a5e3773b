/*
 * Wraps one UserDetailBean: full builds a new bean from the required user object of the payload,
 * and toJson writes it back under the same user key.
 */
package ft.resp.friend;

import ft.bean.other.UserDetailBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInfoByIcodeResp extends FtResp {
	
	protected UserDetailBean user = null;

	@Override
	public void full(JSONObject parent) throws JSONException {
		this.user = new UserDetailBean();
		this.user.toStruct(parent.getJSONObject("user"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("user", this.user.toJson());
		
	}

	public UserDetailBean getUser() {
		return user;
	}

	public void setUser(UserDetailBean user) {
		this.user = user;
	}

}
