/*
 * Holds one member's link to a group: the group, the account, when it joined, its role and its
 * in-group name. The object converts to and from a flat JSON object with the same pattern as the
 * group record. toJson() fills a fresh object through toJson(jo), and toStruct reads the six keys
 * back in the same order.
 */
package ft.bean.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class GroupMemberBean implements Serializable, IToJsonPlus, IToStruct
{
	/** 常量 */
	static public final int		ROLE_MASTER			= 1; // 群主
	static public final int		ROLE_VICE_MASTER	= 2; // 副群主
	static public final int		ROLE_SLAVE			= 3; // 群成员

	private static final long	serialVersionUID	= 1L;
	protected long				memberId			= 0; // 自增长
	protected long				groupId				= 0; // 群ID
	protected long				uid					= 0; // 账号
	protected int				createUtime			= 0; // 加群时间
	/**
	 * Expected to be ROLE_MASTER (1), ROLE_VICE_MASTER (2) or ROLE_SLAVE (3). The default 0
	 * matches none of them, and neither setRole nor toStruct checks the value.
	 */
	protected int				role				= 0; // 角色：1群户主；2副户主；3群成员
	protected String			myGroupPs			= null; // 群内即时昵称

	public int getCreateUtime()
	{
		return createUtime;
	}

	public long getGroupId()
	{
		return groupId;
	}

	public long getMemberId()
	{
		return memberId;
	}

	public String getMyGroupPs()
	{
		return myGroupPs;
	}

	public int getRole()
	{
		return role;
	}

	public long getUid()
	{
		return uid;
	}

	public void setCreateUtime(int createUtime)
	{
		this.createUtime = createUtime;
	}

	public void setGroupId(long groupId)
	{
		this.groupId = groupId;
	}

	public void setMemberId(long memberId)
	{
		this.memberId = memberId;
	}

	public void setMyGroupPs(String myGroupPs)
	{
		this.myGroupPs = myGroupPs;
	}

	public void setRole(int role)
	{
		this.role = role;
	}

	public void setUid(long uid)
	{
		this.uid = uid;
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		return toJson(new JSONObject());
	}

	@Override
	public JSONObject toJson(JSONObject jo) throws JSONException
	{
		jo.put("member_id", memberId);
		jo.put("group_id", groupId);
		jo.put("uid", uid);
		jo.put("create_utime", createUtime);
		jo.put("role", role);
		jo.put("my_group_ps", myGroupPs);
		return jo;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException
	{
		// Every key except my_group_ps is required, so getLong or getInt throws JSONException when
		// one is absent. Fields read before that point stay updated.
		memberId = jo.getLong("member_id");
		groupId = jo.getLong("group_id");
		uid = jo.getLong("uid");
		createUtime = jo.getInt("create_utime");
		role = jo.getInt("role");
		myGroupPs = jo.optString("my_group_ps", null);
	}
}
