/*
 * Extends UserInfoBean with six integer fields. They are filled from a UserDataBean through
 * setUserData, set to fixed values from an NpcBean, copied from another UserDetailBean, or read
 * from JSON. toJson appends these six keys after the parent's keys.
 */
package ft.bean.other;

import ft.bean.npc.NpcBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailBean extends UserInfoBean {

	private static final long serialVersionUID = 1L;

	protected int feel = 0;
	protected int feelUtime = 0;
	protected int followAble = 0;
	protected int enterAble = 0;
	protected int appendAble = 0;
	protected int topicLevel = 0;

	public UserDetailBean() {
		super();
	}

	/**
	 * NPC profiles get fixed values: feelUtime is set to Integer.MAX_VALUE, enterAble to 1, and
	 * followAble, appendAble and topicLevel to 0. Only feel comes from the NPC.
	 */
	public UserDetailBean(NpcBean npc) {
		set(npc);
		feel = npc.getFeel();
		feelUtime = Integer.MAX_VALUE;

		followAble = 0;
		enterAble = 1;
		appendAble = 0;
		topicLevel = 0;
	}

	public UserDetailBean(UserInfoBean info) {
		set(info);
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		super.toStruct(jo);
		// feel alone is optional and keeps its current value when the key is absent. The other
		// five keys are required, and getInt throws JSONException when one is missing.
		feel = jo.optInt("feel", feel);
		feelUtime = jo.getInt("feel_utime");
		followAble = jo.getInt("follow_able");
		enterAble = jo.getInt("enter_able");
		topicLevel = jo.getInt("topic_level");
		appendAble = jo.getInt("append_able");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = super.toJson();
		jo.put("feel", feel);
		jo.put("feel_utime", feelUtime);
		jo.put("follow_able", followAble);
		jo.put("enter_able", enterAble);
		jo.put("topic_level", topicLevel);
		jo.put("append_able", appendAble);
		return jo;
	}

	public void setUserData(final UserDataBean ud) {
		feel = ud.getFeel();
		feelUtime = ud.getFeelUtime();
		followAble = ud.getFollowAble();
		enterAble = ud.getEnterAble();
		topicLevel = ud.getTopicLevel();
		appendAble = ud.getAppendAble();
	}

	/**
	 * Copies the parent fields through super.set, then all six fields of this class, including
	 * feel and feelUtime.
	 */
	public void set(final UserDetailBean ud) {
		super.set(ud);
		feel = ud.feel;
		feelUtime = ud.feelUtime;
		followAble = ud.followAble;
		enterAble = ud.enterAble;
		topicLevel = ud.topicLevel;
		appendAble = ud.appendAble;
	}

	public int getFeel() {
		return feel;
	}

	public void setFeel(int feel) {
		this.feel = feel;
	}

	public int getFeelUtime() {
		return feelUtime;
	}

	public void setFeelUtime(int feelUtime) {
		this.feelUtime = feelUtime;
	}

	public int getFollowAble() {
		return followAble;
	}

	public void setFollowAble(int followAble) {
		this.followAble = followAble;
	}

	public int getEnterAble() {
		return enterAble;
	}

	public void setEnterAble(int enterAble) {
		this.enterAble = enterAble;
	}

	public int getTopicLevel() {
		return topicLevel;
	}

	public void setTopicLevel(int topicLevel) {
		this.topicLevel = topicLevel;
	}

	public int getAppendAble() {
		return appendAble;
	}

	public void setAppendAble(int appendAble) {
		this.appendAble = appendAble;
	}

}
