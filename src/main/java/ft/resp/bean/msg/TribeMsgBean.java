/*
 * Message bean that adds a topicId, under key topic_id, to the base fields.
 */
package ft.resp.bean.msg;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeMsgBean extends BaseMsgBean {
	protected long topicId;

	/**
	 * Calls super first so t, c and i land in the same object before topic_id.
	 */
	@Override
	public JSONObject toJson(JSONObject obj) throws JSONException {
		super.toJson(obj);
		obj.put("topic_id", this.topicId);
		return obj;
	}

	/**
	 * topic_id is required; a missing key makes getLong throw after the base fields are already
	 * read.
	 */
	@Override
	public void toStruct(JSONObject obj) throws JSONException {
		super.toStruct(obj);
		this.topicId = obj.getLong("topic_id");
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

}
