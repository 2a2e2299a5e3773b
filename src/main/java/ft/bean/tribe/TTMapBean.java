/*
 * Links a topic to a tribe with create and update times, a uid and a status, and converts it to
 * and from JSONObject. Four shared comparator instances sort collections of these beans by
 * createTime or updateTime in either direction. They read the protected fields directly, which
 * works because they sit in the same package. Only the no-argument toJson exists here, and it
 * always builds a new object.
 */
package ft.bean.tribe;

import java.io.Serializable;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class TTMapBean implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;

	/**
	 * Each comparator is stateless, so one instance of each is shared. They cast their arguments
	 * to TTMapBean and throw ClassCastException on any other element type.
	 */
	public static final Comparator CREATE_TIME_ASC = new CreateTimeAscComparator();

	public static final Comparator CREATE_TIME_DESC = new CreateTimeDescComparator();

	public static final Comparator UPDATE_TIME_ASC = new UpdateTimeAscComparator();

	public static final Comparator UPDATE_TIME_DESC = new UpdateTimeDescComparator();

	protected long tribeId = 0;

	protected long topicId = 0;

	protected long createTime = 0;

	protected long updateTime = 0;

	protected long uid = 0;

	protected int ttStatus = 0;

	/**
	 * Leaves every field at 0 until toStruct or the setters fill it.
	 */
	public TTMapBean() {
	}

	public TTMapBean(long tribeId, long topicId, long createTime, long updateTime, long uid, int ttStatus) {
		this.tribeId = tribeId;
		this.topicId = topicId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.uid = uid;
		this.ttStatus = ttStatus;
	}

	/**
	 * Requires all six keys; a missing one throws JSONException with the earlier fields already
	 * replaced.
	 */
	@Override
	public void toStruct(JSONObject json) throws JSONException {
		this.tribeId = json.getLong("tribe_id");
		this.createTime = json.getLong("create_time");
		this.updateTime = json.getLong("update_time");
		this.topicId = json.getLong("topic_id");
		this.uid = json.getLong("uid");
		this.ttStatus = json.getInt("tt_status");
	}

	/**
	 * Writes the same six keys toStruct reads, so the two lists must stay in step.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("tribe_id", this.tribeId);
		json.put("create_time", this.createTime);
		json.put("update_time", this.updateTime);
		json.put("topic_id", this.topicId);
		json.put("uid", this.uid);
		json.put("tt_status", this.ttStatus);
		return json;
	}

	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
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

	public int getTtStatus() {
		return ttStatus;
	}

	public void setTtStatus(int ttStatus) {
		this.ttStatus = ttStatus;
	}

}
