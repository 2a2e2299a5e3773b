package wv.common.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Something that reads its fields from a JSON object.
 */
public interface IToStruct {
	void toStruct(JSONObject jo) throws JSONException;
}
