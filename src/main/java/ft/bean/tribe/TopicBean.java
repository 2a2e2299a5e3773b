/*
 * Holds one topic in a tribe, with its praise, post and floor counters, and converts it to and
 * from JSONObject. set copies all eleven fields from another TopicBean, so an existing instance
 * can be refreshed in place without replacing references to it. toJson and toStruct share one key
 * list in which title is the only optional key.
 */
package ft.bean.tribe;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class TopicBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	protected long topicId;
	protected long uid;
	protected long tribeId;
	protected long createTime;
	protected long lastTime;
	protected int praiseNum;
	protected int postNum;
	protected int floorNum;
	protected int topicType;
	protected int topicStatus;
	protected String title;

	/**
	 * Fills the given object and returns it, so toJson() and callers that pass their own object
	 * get the same keys.
	 */
	public JSONObject toJson(JSONObject json) throws JSONException {
		json.put("topic_id", topicId);
		json.put("uid", uid);
		json.put("tribe_id", tribeId);
		json.put("create_time", createTime);
		json.put("last_time", lastTime);
		json.put("praise_num", praiseNum);
		json.put("post_num", postNum);
		json.put("floor_num", floorNum);
		json.put("topic_type", topicType);
		json.put("topic_status", topicStatus);
		// When title is null, org.json's put removes the key instead of storing null, and
		// toStruct's optString then reads it back as null.
		json.put("title", title);
		return json;
	}

	/**
	 * Every key but title is required. A missing one throws JSONException after the earlier fields
	 * are already overwritten.
	 */
	public void toStruct(JSONObject json) throws JSONException {
		topicId = json.getLong("topic_id");
		uid = json.getLong("uid");
		tribeId = json.getLong("tribe_id");
		createTime = json.getLong("create_time");
		lastTime = json.getLong("last_time");
		praiseNum = json.getInt("praise_num");
		postNum = json.getInt("post_num");
		floorNum = json.getInt("floor_num");
		topicType = json.getInt("topic_type");
		topicStatus = json.getInt("topic_status");
		title = json.optString("title", null);
	}

	/**
	 * Copies field by field, sharing the title String. A null argument throws
	 * NullPointerException, and any field added to the class must be added here too or it keeps
	 * its old value.
	 */
	public void set(TopicBean topic) {
		this.topicId = topic.topicId;
		this.uid = topic.uid;
		this.tribeId = topic.tribeId;
		this.createTime = topic.createTime;
		this.lastTime = topic.lastTime;
		this.praiseNum = topic.praiseNum;
		this.postNum = topic.postNum;
		this.floorNum = topic.floorNum;
		this.topicType = topic.topicType;
		this.topicStatus = topic.topicStatus;
		this.title = topic.title;
	}

	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getPostNum() {
		return postNum;
	}

	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}

	public int getFloorNum() {
		return floorNum;
	}

	public void setFloorNum(int floorNum) {
		this.floorNum = floorNum;
	}

	public int getTopicType() {
		return topicType;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	public int getTopicStatus() {
		return topicStatus;
	}

	public void setTopicStatus(int topicStatus) {
		this.topicStatus = topicStatus;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
