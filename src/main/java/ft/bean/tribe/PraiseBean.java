/*
 * Holds one praise record linking a uid to a topic in a tribe, with a status code, and converts it
 * to and from JSONObject. Every field starts at 0, so a new bean serializes as all zeros until its
 * setters or toStruct fill it.
 */
package ft.bean.tribe;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

public class PraiseBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	protected long praiseId = 0;
	protected long topicId = 0;
	protected long tribeId = 0;
	protected long updateTime = 0;
	protected long uid = 0;
	protected long createTime = 0;
	protected int praiseStatus = 0;

	/**
	 * Fills the given object and returns it; toJson() calls this with a new JSONObject.
	 */
	public JSONObject toJson(JSONObject json) throws JSONException {
		json.put("praise_id", praiseId);
		json.put("topic_id", topicId);
		json.put("tribe_id", tribeId);
		json.put("update_time", updateTime);
		json.put("uid", uid);
		json.put("create_time", createTime);
		json.put("praise_status", praiseStatus);
		return json;
	}

	/**
	 * Reads the same seven keys toJson writes. A missing or non-numeric one throws JSONException
	 * after the earlier fields have already been replaced.
	 */
	public void toStruct(JSONObject json) throws JSONException {
		praiseId = json.getLong("praise_id");
		topicId = json.getLong("topic_id");
		tribeId = json.getLong("tribe_id");
		updateTime = json.getLong("update_time");
		uid = json.getLong("uid");
		createTime = json.getLong("create_time");
		praiseStatus = json.getInt("praise_status");
	}

	public JSONObject toJson() throws JSONException {
		return toJson(new JSONObject());
	}

	public long getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(long praiseId) {
		this.praiseId = praiseId;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getPraiseStatus() {
		return praiseStatus;
	}

	public void setPraiseStatus(int praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

}
