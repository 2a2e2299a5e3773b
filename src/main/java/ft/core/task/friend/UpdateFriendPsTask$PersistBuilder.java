/*
 * Converts an UpdateFriendPsTask to and from a JSON object keyed uid and ps, so a pending task can
 * be saved and rebuilt later.
 */
package ft.core.task.friend;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFriendPsTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
	private static final String UID = "uid";
	private static final String PS = "ps";

	@Override
	public JsonHttpTask build(JSONObject json) {
		UpdateFriendPsTask task = new UpdateFriendPsTask();
	
		// A missing uid gives -10000 and a missing ps gives null, matching the unset field values
		// in UpdateFriendPsTask.
		task.uid = json.optLong(UID, -10000);
		task.ps = json.optString(PS, null);
	
		return task;
	}
	
	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		if(!(task instanceof UpdateFriendPsTask))
			return null;
		
		UpdateFriendPsTask t = (UpdateFriendPsTask) task;
		
		JSONObject result = new JSONObject();
		
		result.put(UID, t.uid);
		result.put(PS, t.ps);
		
		return result;
	}
}
