/*
 * Records one intimacy change on a friend relation: which relation it belongs to, who caused it,
 * when it happened, the resulting level and the amount of the change. toJson and toStruct use the
 * same five keys in both directions, and set copies another record field by field. Beyond that
 * mapping the class carries no logic.
 */
package ft.bean.friend;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
* ft_grade_change - 
*/
public class GradeRecordBean implements Serializable,IToJsonPlus,IToStruct
{
	private static final long serialVersionUID = 1L;

	//变量列表
	protected long	friendId		=0;				//	好友id */
	protected long	uid		=0;				//	亲密度改变者id */
	protected int	createUtime	=0;				//	改变时间 */
	protected int	level		=0;				//	当前等级*/
	/**
	 * Per its field comment, grade holds the size of this single change rather than a running
	 * total, while level carries the current level.
	 */
	protected int	grade		=0;				//	改变值 */
	
	

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException 
	{
		json.put("friend_id", friendId);
		json.put("uid", uid);
		json.put("create_utime", createUtime);
		json.put("level", level);
		json.put("grade", grade);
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
		// All five keys are required. A missing or non-numeric one throws JSONException, and the
		// fields assigned before it have already been overwritten.
		this.friendId		=json.getLong("friend_id");
		this.uid			=json.getLong("uid");
		this.createUtime	=json.getInt("create_utime");
		this.level	=json.getInt("level");
		this.grade	=json.getInt("grade");
	}
	
	/**
	 * Copies every field of b, so this record ends up with the same content as b. b must be
	 * non-null.
	 */
	public void set(GradeRecordBean b)
	{
		this.friendId		=b.friendId;
		this.uid		=b.uid;
		this.createUtime	=b.createUtime;
		this.level	=b.level;
		this.grade	=b.grade;
	}
	
	public long getFriendId() {
		return friendId;
	}
	public void setFriendId(long friendId) {
		this.friendId = friendId;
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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}
	
	
	
}
