/*
 * Holds a user's basic settings, a uid plus int flags and a level, and converts them to and from
 * JSON with snake_case keys. toJson(content) writes into a caller-supplied object and the
 * no-argument toJson wraps a new one, while toStruct does the reverse and needs every key. The
 * copy constructor duplicates all seven fields, and UserDataBean extends this class and repeats
 * these keys in its own overrides.
 */
package ft.bean.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
 * 系统基本用户信息
 * 
 */
public class SimpleDataBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * uid
	 */
	protected long uid = 0;
	/**
	 * 性别
	 */
	protected int feel = 0;
	/**
	 * 上次修改性别时间
	 */
	protected int feelUtime = 0;
	/**
	 * 是否可以被加好友
	 */
	protected int followAble = 0;
	protected int enterAble = 0;
	protected int appendAble = 0;
	/**
	 * 贴子形象等级
	 */
	protected int topicLevel = 0;

	public SimpleDataBean() {

	}

	/**
	 * All fields are primitives, so the copy shares nothing with the source; a null source throws
	 * NullPointerException.
	 */
	public SimpleDataBean(SimpleDataBean simpleDataBean) {
		super();
		this.uid = simpleDataBean.uid;
		this.feel = simpleDataBean.feel;
		this.feelUtime = simpleDataBean.feelUtime;
		this.followAble = simpleDataBean.followAble;
		this.enterAble = simpleDataBean.enterAble;
		this.appendAble = simpleDataBean.appendAble;
		this.topicLevel = simpleDataBean.topicLevel;
	}

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		// Keys of the same name already in content are overwritten, and any other keys are left in
		// place.
		content.put("uid", this.uid);
		content.put("feel", this.feel);
		content.put("feel_utime", this.feelUtime);
		content.put("follow_able", this.followAble);
		content.put("enter_able", this.enterAble);
		content.put("append_able", this.appendAble);
		content.put("topic_level", this.topicLevel);
		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		// Each key is required: getLong or getInt throws JSONException on a missing or non-numeric
		// value, and fields assigned before that point keep their new values.
		this.uid = content.getLong("uid");
		this.feel = content.getInt("feel");
		this.feelUtime = content.getInt("feel_utime");
		this.followAble = content.getInt("follow_able");
		this.enterAble = content.getInt("enter_able");
		this.appendAble = content.getInt("append_able");
		this.topicLevel = content.getInt("topic_level");
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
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

	public int getAppendAble() {
		return appendAble;
	}

	public void setAppendAble(int appendAble) {
		this.appendAble = appendAble;
	}

	public int getTopicLevel() {
		return topicLevel;
	}

	public void setTopicLevel(int topicLevel) {
		this.topicLevel = topicLevel;
	}

}
