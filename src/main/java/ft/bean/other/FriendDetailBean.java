/*
 * Extends FriendBean with a second level and grade, serialized under level2 and grade2 after the
 * parent's own keys.
 */
package ft.bean.other;

import ft.bean.friend.FriendBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailBean extends FriendBean {

	private static final long serialVersionUID = 1L;

	protected int level2 = 0;
	protected int grade2 = 0;

	public FriendDetailBean() {
		super();
	}

	public FriendDetailBean(FriendBean fb) {
		set(fb);
	}

	/**
	 * Parent keys are read first. level2 and grade2 are then required, and getInt throws
	 * JSONException if either is missing.
	 */
	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		super.toStruct(jo);
		level2 = jo.getInt("level2");
		grade2 = jo.getInt("grade2");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = super.toJson();
		jo.put("level2", level2);
		jo.put("grade2", grade2);
		return jo;
	}

	/**
	 * Copies only level and grade from the given bean into level2 and grade2. None of the
	 * inherited fields of this bean change.
	 */
	public void setFriend2(FriendBean friend) {
		level2 = friend.getLevel();
		grade2 = friend.getGrade();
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
