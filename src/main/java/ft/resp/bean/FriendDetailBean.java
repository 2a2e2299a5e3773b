/*
 * Extends a FriendBean with a second level and grade, taken from another FriendBean, and appends
 * them to the parent's JSON as level2 and grade2.
 */
package ft.resp.bean;

import ft.bean.friend.FriendBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailBean extends FriendBean
{
	private static final long serialVersionUID = 1;
	
	protected int level2 = 0;
	protected int grade2 = 0;
	
	public FriendDetailBean()
	{
	
	}
	
	public FriendDetailBean(FriendBean friend)
	{
		set(friend);
	}
	
	public int getGrade2()
	{
		return grade2;
	}

	public int getLevel2()
	{
		return level2;
	}
	
	/**
	 * Copies only the level and grade of friend into level2 and grade2; inherited fields keep the
	 * values set by the constructor or earlier calls.
	 */
	public void setFriend2(FriendBean friend)
	{
		level2 = friend.getLevel();
		grade2 = friend.getGrade();
	}
	
	public void setGrade2(int grade)
	{
		grade2 = grade;
	}
	
	public void setLevel2(int level)
	{
		level2 = level;
	}
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		
		json.put("level2", level2);
		json.put("grade2", grade2);
		
		return json;
	}

	/**
	 * Parent fields are read first; level2 and grade2 are required and throw JSONException if
	 * absent.
	 */
	public void toStruct(JSONObject json) throws JSONException
	{
		super.toStruct(json);
		level2 = json.getInt("level2");
		grade2 = json.getInt("grade2");
	}
}
