/*
 * Holds one group: its id, owner, creation time, last-update time, icon id, name and background
 * image. toJson writes every field under snake_case keys and toStruct reads them back. The numeric
 * keys are required while group_name and background_img are optional, and set copies all seven
 * fields from another instance.
 */
package ft.bean.friend;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
* ft_group - 
*/
public class GroupBean implements Serializable,IToJsonPlus,IToStruct
{
	private static final long serialVersionUID = 1L;

	//变量列表
	protected long	groupId		=0;				//	群id */
	protected long	ownerUid		=0;				//	群主id */
	protected int	createUtime	=0;				//	创建时间 */
	protected int	updateUtime	=0;				//	最后着陆时间 */
	/**
	 * Stored as a numeric id rather than a path, and read back with getLong.
	 */
	protected long	groupIcon	=0;				//	群头像id_v */
	protected String	groupName	=null;				//	群名称 */
	protected String	backgroundImg	=null;				//	背景图 */
	

	/**
	 * org.json's put removes the key when the value is null, so a null groupName or backgroundImg
	 * leaves that key out of the result instead of writing JSON null.
	 */
	@Override
	public JSONObject toJson(JSONObject json) throws JSONException 
	{
		json.put("group_id", groupId);
		json.put("owner_uid", ownerUid);
		json.put("create_utime", createUtime);
		json.put("update_utime", updateUtime);
		json.put("group_icon", groupIcon);
		json.put("group_name", groupName);
		json.put("background_img", backgroundImg);
		return json;
	}

	@Override
	public JSONObject toJson() throws JSONException 
	{
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject json) throws JSONException 
	{	
		// The five numeric keys must be present and numeric, or JSONException is thrown with the
		// fields assigned so far already changed.
		this.groupId		=json.getLong("group_id");
		this.ownerUid		=json.getLong("owner_uid");
		this.createUtime	=json.getInt("create_utime");
		this.updateUtime	=json.getInt("update_utime");
		this.groupIcon		=json.getLong("group_icon");
		// A null default lets output from toJson that lacks these keys, because its strings were
		// null, come back as null.
		this.groupName		=json.optString("group_name",null);
		this.backgroundImg	=json.optString("background_img",null);
	}
	
	/**
	 * Copies all seven fields from b, including updateUtime and backgroundImg. b must be non-null.
	 */
	public void set(GroupBean b)
	{
		this.groupId		=b.groupId;
		this.ownerUid		=b.ownerUid;
		this.createUtime	=b.createUtime;
		this.updateUtime	=b.updateUtime;
		this.groupIcon		=b.groupIcon;
		this.groupName		=b.groupName;
		this.backgroundImg	=b.backgroundImg;
	}
	
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public long getOwnerUid() {
		return ownerUid;
	}
	public void setOwnerUid(long ownerUid) {
		this.ownerUid = ownerUid;
	}
	public int getCreateUtime() {
		return createUtime;
	}
	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}
	public long getGroupIcon() {
		return groupIcon;
	}
	public void setGroupIcon(long groupIcon) {
		this.groupIcon = groupIcon;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getUpdateUtime() {
		return updateUtime;
	}
	public void setUpdateUtime(int updateUtime) {
		this.updateUtime = updateUtime;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}
	
	
}
