package ft.bean.other;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;

/**
 * One phone-book entry offered to addFriendByMobile: the number and the name it is saved under.
 */
public class MobileBean implements Serializable, IToJson {

	private static final long serialVersionUID = 1L;
	protected String mobile;
	protected String name;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("mobile", mobile);
		jo.put("name", name);
		return jo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}
}
