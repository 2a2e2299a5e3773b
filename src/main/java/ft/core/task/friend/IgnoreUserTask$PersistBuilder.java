/*
 * Converts an IgnoreUserTask to and from a JSON object keyed uid and is_ignore, so a pending task
 * can be saved and rebuilt later.
 */
package ft.core.task.friend;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class IgnoreUserTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
	private static final String UID = "uid";
	private static final String IS_IGNORE = "is_ignore";

	@Override
	public JsonHttpTask build(JSONObject json) {
		IgnoreUserTask task = new IgnoreUserTask();
	
		// A missing key yields -10000, the same value an unset field holds in IgnoreUserTask.
		task.uid = json.optLong(UID, -10000);
		task.isIgnore = json.optInt(IS_IGNORE, -10000);
	
		return task;
	}
	
	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		// A task of any other type yields null rather than an exception.
		if(!(task instanceof IgnoreUserTask))
			return null;
		
		IgnoreUserTask t = (IgnoreUserTask) task;
		
		JSONObject result = new JSONObject();
		
		result.put(UID, t.uid);
		result.put(IS_IGNORE, t.isIgnore);
		
		return result;
	}
}
