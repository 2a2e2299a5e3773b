package wv.common.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Something that writes itself as a new JSON object.
 */
public interface IToJson {
	JSONObject toJson() throws JSONException;
}
