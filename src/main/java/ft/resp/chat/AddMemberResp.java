/*
 * Response whose success payload is a raw list of GroupMemberBean under key member, converted
 * through ToHelper both ways.
 */
package ft.resp.chat;

import ft.bean.friend.GroupMemberBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class AddMemberResp extends FtResp {
	protected List members;

	public List getMembers() {
		return members;
	}

	public void setMembers(List members) {
		this.members = members;
	}

	/**
	 * getJSONArray makes member required: without it JSONException is thrown, unlike the
	 * optJSONArray used in GetEmojisResp.
	 */
	@Override
	public void full(JSONObject obj) throws JSONException {
		this.members = ToHelper.toList(GroupMemberBean.class,
				obj.getJSONArray("member"));
	}

	@Override
	public void toJson(JSONObject obj) throws JSONException {
		obj.put("member", ToHelper.toArray(this.members));
	}

}
