/*
 * Turns a FollowFriendTask into a JSON object with the keys uid and is_follow, and rebuilds a task
 * from such an object, so the two fields survive a save and reload.
 */
package ft.core.task.friend;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowFriendTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {

	@Override
	public JsonHttpTask build(JSONObject json) {
		FollowFriendTask task = new FollowFriendTask();
		// Missing keys fall back to -10000, which is the task's own unset default.
		task.uid = json.optLong("uid", -10000L);
		task.isFollow = json.optInt("is_follow", -10000);
		return task;
	}

	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		// Stays null, and is returned as null, when the task is not a FollowFriendTask.
		JSONObject json = null;
		if(task instanceof FollowFriendTask) {
			FollowFriendTask followTask = (FollowFriendTask)task;
			json = new JSONObject();
			json.put("uid", followTask.uid);
			json.put("is_follow", followTask.isFollow);
		}
		return json;
	}
	
}
