/*
 * Response whose success payload is one group's GroupDetailBean under group plus SimpleInfoBean
 * items under sinfo.
 */
package ft.resp.chat;

import ft.bean.other.GroupDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetMembersResp extends FtResp {
	protected List sinfos;
	protected GroupDetailBean group;

	/**
	 * group is required: getJSONObject throws JSONException when it is missing, before sinfo is
	 * read.
	 */
	@Override
	protected void full(JSONObject obj) throws JSONException {
		this.group = new GroupDetailBean();
		this.group.toStruct(obj.getJSONObject("group"));
		// sinfo is optional; a missing key gives an empty list, as in GetGroupsResp.
		this.sinfos = ToHelper.toList(SimpleInfoBean.class, obj.optJSONArray("sinfo"));
	}

	/**
	 * group must be set before a success response is serialized, as toJson is called on it
	 * directly.
	 */
	@Override
	protected void toJson(JSONObject obj) throws JSONException {
		obj.put("group", this.group.toJson());
		obj.put("sinfo", ToHelper.toArray(this.sinfos));
	}

	public GroupDetailBean getGroup() {
		return group;
	}

	public void setGroup(GroupDetailBean group) {
		this.group = group;
	}

	public List getSinfos() {
		return sinfos;
	}

	public void setSinfos(List sinfos) {
		this.sinfos = sinfos;
	}

}
