/*
 * Extends a GroupBean with its list of members, written as a JSON array under member alongside the
 * parent's fields.
 */
package ft.resp.bean;

import ft.bean.chat.GroupBean;
import ft.bean.chat.GroupMemberBean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GroupDetailBean extends GroupBean
{
	private static final long serialVersionUID = 1;
	
	protected List<GroupMemberBean> members = null;
	
	/**
	 * Starts with an empty list so toJson has a list to convert before setMembers is called; the
	 * copy constructor chains here for the same reason.
	 */
	public GroupDetailBean()
	{
		this.members = new LinkedList<GroupMemberBean>();
	}
	
	public GroupDetailBean(GroupBean group)
	{
		this();
		
		set(group);
	}

	@SuppressWarnings("unchecked")
	public List<GroupMemberBean> getMembers()
	{
		return members;
	}
	
	/**
	 * Keeps a reference to the given list rather than copying it, so later changes to that list
	 * show up here.
	 */
	public void setMembers(List<GroupMemberBean> members)
	{
		this.members = members;
	}
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		
		json.put("member", ToHelper.toArray(members));
		
		return json;
	}

	/**
	 * Replaces members with a new list built from the required member array; a missing key throws
	 * JSONException.
	 */
	@SuppressWarnings("unchecked")
	public void toStruct(JSONObject json) throws JSONException
	{
		super.toStruct(json);
		
		members = ToHelper.toList(GroupMemberBean.class, json.getJSONArray("member"));
	}
}
