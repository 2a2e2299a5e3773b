/*
 * Response whose success payload is one GroupDetailBean under key group.
 */
package ft.resp.chat;

import ft.bean.other.GroupDetailBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupResp extends FtResp {
	protected GroupDetailBean group;

	public GroupDetailBean getGroup() {
		return group;
	}

	public void setGroup(GroupDetailBean group) {
		this.group = group;
	}

	/**
	 * group is required; a fresh bean is built and filled from the nested object.
	 */
	@Override
	public void full(JSONObject obj) throws JSONException {
		this.group = new GroupDetailBean();
		this.group.toStruct(obj.getJSONObject("group"));
	}

	/**
	 * group must be set before a success response is serialized, as toJson is called on it.
	 */
	@Override
	public void toJson(JSONObject obj) throws JSONException {
		obj.put("group", this.group.toJson());
	}
}
