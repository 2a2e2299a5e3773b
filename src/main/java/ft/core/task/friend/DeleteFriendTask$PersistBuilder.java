/*
 * Converts a DeleteFriendTask to and from a JSON object that holds only its uid.
 */
package ft.core.task.friend;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteFriendTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
	@Override
	public JsonHttpTask build(JSONObject obj) {
		DeleteFriendTask task = new DeleteFriendTask();
		// A missing uid key gives -10000, matching the task's default.
		task.uid = obj.optLong("uid", -10000L);
		return task;
	}

	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		// Any other task type gives null rather than an object.
		if (!(task instanceof DeleteFriendTask))
			return null;

		DeleteFriendTask t = (DeleteFriendTask) task;
		JSONObject obj = new JSONObject();
		obj.put("uid", t.uid);
		return obj;
	}
}
