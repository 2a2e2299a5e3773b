/*
 * Holds one chat group's record and converts it to and from a flat JSON object with snake_case
 * keys. toJson() creates an empty object and hands it to toJson(jo), which writes the six fields
 * into whatever object it gets and returns it, so a caller can merge a group into a larger object.
 * toStruct reads the same keys back, and set copies another bean field by field.
 */
package ft.bean.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 群结构
 * 
 */
public class GroupBean implements Serializable, IToJsonPlus, IToStruct
{
	private static final long	serialVersionUID	= 1L;
	protected long				groupId				= 0;	// 群ID
	protected long				ownerUid			= 0;	// 户主UID，即群员一号
	protected int				createUtime			= 0;	// 创建时间
	protected int				updateUtime			= 0;	// 修改时间
	protected long				groupIcon			= 0;	// 图标
	protected String			groupName			= null;	// 群名称

	public int getCreateUtime()
	{
		return createUtime;
	}

	public long getGroupIcon()
	{
		return groupIcon;
	}

	public long getGroupId()
	{
		return groupId;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public long getOwnerUid()
	{
		return ownerUid;
	}

	public int getUpdateUtime()
	{
		return updateUtime;
	}

	/**
	 * Copies all six fields from groupBean, with the name String shared by reference; a null
	 * argument throws NullPointerException on the first read.
	 */
	public void set(GroupBean groupBean)
	{
		groupId = groupBean.groupId;
		ownerUid = groupBean.ownerUid;
		createUtime = groupBean.createUtime;
		updateUtime = groupBean.updateUtime;
		groupIcon = groupBean.groupIcon;
		groupName = groupBean.groupName;
	}

	public void setCreateUtime(int createUtime)
	{
		this.createUtime = createUtime;
	}

	public void setGroupIcon(long groupIcon)
	{
		this.groupIcon = groupIcon;
	}

	public void setGroupId(long groupId)
	{
		this.groupId = groupId;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public void setOwnerUid(long ownerUid)
	{
		this.ownerUid = ownerUid;
	}

	public void setUpdateUtime(int updateUtime)
	{
		this.updateUtime = updateUtime;
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		return toJson(new JSONObject());
	}

	@Override
	public JSONObject toJson(JSONObject jo) throws JSONException
	{
		jo.put("group_id", groupId);
		jo.put("owner_uid", ownerUid);
		jo.put("create_utime", createUtime);
		jo.put("update_utime", updateUtime);
		jo.put("group_icon", groupIcon);
		// A null groupName removes group_name from jo under org.json's put rules instead of
		// storing a value, so the output has no such key.
		jo.put("group_name", groupName);
		return jo;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException
	{
		// The five numeric keys are required, and getLong or getInt throws JSONException when one
		// is missing. Fields are assigned in order, so any read before the failure keep their new
		// values.
		groupId = jo.getLong("group_id");
		ownerUid = jo.getLong("owner_uid");
		createUtime = jo.getInt("create_utime");
		updateUtime = jo.getInt("update_utime");
		groupIcon = jo.getLong("group_icon");
		// Only group_name is optional; a missing key leaves groupName null, which matches what
		// toJson writes for a null name.
		groupName = jo.optString("group_name", null);
	}
}
