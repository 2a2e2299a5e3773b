/*
 * Describes one user's membership in a group: the membership id, group id, user id, join time,
 * role, an ignore flag and a per-group note string. toJson and toStruct map these to snake_case
 * JSON keys, but isIgnore takes part in neither, so it is kept only through its getter and setter.
 * Unlike the other friend beans, there is no set copy method.
 */
package ft.bean.friend;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
* ft_group_member - 
*/
public class GroupMemberBean implements Serializable,IToJsonPlus,IToStruct
{
	private static final long serialVersionUID = 1L;

	/**
	 * Values for role. toStruct and setRole accept any int and do not check it against these
	 * three.
	 */
	public final static int ROLE_MASTER			=1;
	public final static int ROLE_VICE_MASTER	=2;
	public final static int ROLE_SLAVE			=3;
	
	//变量列表
	protected long	memberId		=0;				//	通道成员id */
	protected long	groupId		=0;				//	通道id */
	protected long	uid		=0;				//	uid */
	protected int	createUtime	=0;				//	着陆时间 */
	protected int	role		=0;				//	权限 */
	/**
	 * isIgnore is left out of both toJson and toStruct, so a bean filled from JSON keeps isIgnore
	 * at its default of 0.
	 */
	protected int	isIgnore	=0;				//	频道内是否屏蔽 */	
	protected String	myGroupPs	=null;			//	我在频道内的地位 */
	

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException 
	{
		json.put("member_id", memberId);
		json.put("group_id", groupId);
		json.put("uid", uid);
		json.put("create_utime", createUtime);
		json.put("role", role);
		json.put("my_group_ps", myGroupPs);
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
		// All five numeric keys are required. A missing one throws JSONException, and the fields
		// assigned before it have already been overwritten.
		this.memberId		=json.getLong("member_id");
		this.groupId		=json.getLong("group_id");
		this.uid			=json.getLong("uid");
		this.createUtime	=json.getInt("create_utime");
		this.role	=json.getInt("role");
		// A missing my_group_ps becomes null, which matches toJson dropping the key when the value
		// is null.
		this.myGroupPs	=json.optString("my_group_ps",null);
	}
	
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public int getCreateUtime() {
		return createUtime;
	}
	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}
	public int getRole() {
		return role;
	}
	public void setRole(int role) {
		this.role = role;
	}

	public int getIsIgnore() {
		return isIgnore;
	}

	public void setIsIgnore(int isIgnore) {
		this.isIgnore = isIgnore;
	}

	public String getMyGroupPs() {
		return myGroupPs;
	}

	public void setMyGroupPs(String myGroupPs) {
		this.myGroupPs = myGroupPs;
	}
	
	
}
