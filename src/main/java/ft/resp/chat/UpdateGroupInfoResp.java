/*
 * Response whose success payload is one GroupBean under key group.
 */
package ft.resp.chat;

import ft.bean.friend.GroupBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateGroupInfoResp extends FtResp {
	protected GroupBean group = null;

	public GroupBean getGroup() {
		return group;
	}

	public void setGroup(GroupBean group) {
		this.group = group;
	}

	/**
	 * group is required and replaces any earlier bean with a freshly filled one.
	 */
	@Override
	protected void full(JSONObject obj) throws JSONException {
		group = new GroupBean();
		group.toStruct(obj.getJSONObject("group"));
	}

	/**
	 * group starts null, so it must be set before a success response is serialized.
	 */
	@Override
	protected void toJson(JSONObject obj) throws JSONException {
		obj.put("group", group.toJson());
	}
}
