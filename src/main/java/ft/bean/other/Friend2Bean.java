/*
 * Holds the reverse direction of a friend link, with its own level and grade, and converts it to
 * and from JSONObject. It is either built from a FriendBean or filled by toStruct from the same
 * five keys that toJson writes.
 */
package ft.bean.other;

import ft.bean.friend.FriendBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class Friend2Bean implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	
	protected long friendId = 0;
	protected long fromUid = 0;
	protected long toUid = 0;
	protected int level2 = 0;
	protected int grade2 = 0;
	
	public Friend2Bean() {
		super();
	}

	/**
	 * fromUid and toUid are swapped relative to the source. A FriendBean from user 10 to user 20
	 * yields a Friend2Bean from 20 to 10, while friendId, level and grade are copied unchanged.
	 */
	public Friend2Bean(FriendBean fb) {
		this.friendId = fb.getFriendId();
		this.fromUid = fb.getToUid();
		this.toUid = fb.getFromUid();
		this.level2 = fb.getLevel();
		this.grade2 = fb.getGrade();
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		friendId = jo.getLong("friend_id");
		fromUid = jo.getLong("from_uid");
		toUid = jo.getLong("to_uid");
		level2 = jo.getInt("level2");
		grade2 = jo.getInt("grade2");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("friend_id", friendId);
		jo.put("from_uid", fromUid);
		jo.put("to_uid", toUid);
		jo.put("level2", level2);
		jo.put("grade2", grade2);
		return jo;
	}

	public long getFriendId() {
		return friendId;
	}

	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}

	public long getFromUid() {
		return fromUid;
	}

	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}

	public long getToUid() {
		return toUid;
	}

	public void setToUid(long toUid) {
		this.toUid = toUid;
	}

	public int getLevel2() {
		return level2;
	}

	public void setLevel2(int level2) {
		this.level2 = level2;
	}

	public int getGrade2() {
		return grade2;
	}

	public void setGrade2(int grade2) {
		this.grade2 = grade2;
	}

}
