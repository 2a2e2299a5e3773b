/*
 * Converts a PraiseTask's three ids (topic_id, tribe_id and local_id) to JSON and back. build
 * falls back to -10000, the tasks' unset value, for any missing key. Other state, such as resp, is
 * not kept.
 */
package ft.core.task.tribe;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
	@Override
	public JsonHttpTask build(JSONObject json) {
		PraiseTask t = new PraiseTask();
		t.topicId = json.optLong("topic_id", -10000L);
		t.tribeId = json.optLong("tribe_id", -10000L);
		t.localId = json.optLong("local_id", -10000L);
		return t;
	}

	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		PraiseTask t = (PraiseTask) task;
		JSONObject j = new JSONObject();
		j.put("topic_id", t.topicId);
		j.put("tribe_id", t.tribeId);
		j.put("local_id", t.localId);
		return j;
	}
}
