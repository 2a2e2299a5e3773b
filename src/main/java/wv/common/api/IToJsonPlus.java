package wv.common.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An IToJson that can also write its fields into a given object, which it returns.
 */
public interface IToJsonPlus extends IToJson {
	JSONObject toJson(JSONObject into) throws JSONException;
}
