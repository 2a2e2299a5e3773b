/*
 * Extends GroupPlusBean with a list of group members, serialized as a JSON array under the key
 * member.
 */
package ft.bean.other;

import ft.bean.friend.GroupBean;
import ft.bean.friend.GroupMemberBean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GroupDetailBean extends GroupPlusBean {

	private static final long serialVersionUID = 1L;

	protected List members = null;

	/**
	 * members starts as an empty LinkedList, so getMembers does not return null for a newly built
	 * bean. The GroupBean constructor calls this() to keep that.
	 */
	public GroupDetailBean() {
		super();
		members = new LinkedList();
	}

	public GroupDetailBean(GroupBean gb) {
		this();
		set(gb);
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		super.toStruct(jo);
		members = ToHelper.toList(GroupMemberBean.class, jo.getJSONArray("member"));
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = super.toJson();
		jo.put("member", ToHelper.toArray(members));
		return jo;
	}

	public List<GroupMemberBean> getMembers() {
		return members;
	}

	public void setMembers(List members) {
		this.members = members;
	}
}
