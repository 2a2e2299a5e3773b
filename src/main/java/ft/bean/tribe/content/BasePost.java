package ft.bean.tribe.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * Base of the media posts. It has no keys of its own: each subclass reads and writes all of its
 * keys, text included.
 */
public abstract class BasePost implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;

	@Override
	public void toStruct(JSONObject content) throws JSONException {
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return new JSONObject();
	}
}
