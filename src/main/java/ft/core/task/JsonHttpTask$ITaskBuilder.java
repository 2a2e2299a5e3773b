/*
 * Converts a JsonHttpTask to and from JSON so it can be stored and rebuilt.
 */
package ft.core.task;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonHttpTask$ITaskBuilder{
	public JsonHttpTask build(JSONObject json) throws JSONException;
	public JSONObject toJson(JsonHttpTask task) throws JSONException;
}
