package ft.bean.base;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * An icode issued by the server: its id and the secret that proves it. The QR code shows
 * "id&secret"; tasks send icode_id and md5(secret&unittime).
 */
public class IcodeBean implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	protected long icodeId;
	protected String secret;

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		icodeId = jo.getLong("icode_id");
		secret = jo.getString("secret");
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("icode_id", icodeId);
		jo.put("secret", secret);
		return jo;
	}

	public long getIcodeId() {
		return icodeId;
	}

	public String getSecret() {
		return secret;
	}
}
