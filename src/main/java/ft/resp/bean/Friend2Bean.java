/*
 * Holds a friend relation seen from the other side, with the source's level and grade copied into
 * level2 and grade2, and converts it to and from JSON under the keys friend_id, from_uid, to_uid,
 * level2 and grade2. toJson and toStruct use the same keys, so a bean written by one reads back
 * through the other.
 */
package ft.resp.bean;

import ft.bean.friend.FriendBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class Friend2Bean implements Serializable, IToJson, IToStruct
{
	private static final long serialVersionUID = 1;
	
	protected long friendId = 0;
	protected long fromUid = 0;
	protected long toUid = 0;
	protected int level2 = 0;
	protected int grade2 = 0;
	
	public Friend2Bean()
	{
		
	}
	
	/**
	 * Swaps the endpoints: fromUid takes the source's toUid and toUid takes its fromUid, so a
	 * relation from 5 to 9 becomes one from 9 to 5; friend must be non-null.
	 */
	public Friend2Bean(FriendBean friend)
	{
		this.friendId = friend.getFriendId();
		this.fromUid = friend.getToUid();
		this.toUid = friend.getFromUid();
		this.level2 = friend.getLevel();
		this.grade2 = friend.getGrade();
	}

	public long getFriendId()
	{
		return friendId;
	}
	
	public long getFromUid()
	{
		return fromUid;
	}
	
	public int getGrade2()
	{
		return grade2;
	}

	public int getLevel2()
	{
		return level2;
	}
	
	public long getToUid()
	{
		return toUid;
	}
	
	public void setFriendId(long friendId)
	{
		this.friendId = friendId;
	}
	
	public void setFromUid(long fromUid)
	{
		this.fromUid = fromUid;
	}
	
	public void setGrade2(int grade2)
	{
		this.grade2 = grade2;
	}
	
	public void setLevel2(int level2)
	{
		this.level2 = level2;
	}
	
	public void setToUid(long toUid)
	{
		this.toUid = toUid;
	}
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = new JSONObject();
		
		json.put("friend_id", friendId);
		json.put("from_uid", fromUid);
		json.put("to_uid", toUid);
		json.put("level2", level2);
		json.put("grade2", grade2);
		
		return json;
	}

	/**
	 * Every key is required: getLong and getInt throw JSONException when a key is missing or not
	 * numeric, and any fields assigned before the failing key stay overwritten.
	 */
	public void toStruct(JSONObject json) throws JSONException
	{
		friendId = json.getLong("friend_id");
		fromUid = json.getLong("from_uid");
		toUid = json.getLong("to_uid");
		level2 = json.getInt("level2");
		grade2 = json.getInt("grade2");
	}
}
