/*
 * Carries one TribeDetailBean: full builds it from the required "tribe" object, throwing
 * JSONException if that object is absent. toJson writes it back under the same key, so tribe must
 * be non-null when toJson runs.
 */
package ft.resp.tribe;

import ft.bean.other.TribeDetailBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTribeInfoResp extends FtResp {
	protected TribeDetailBean tribe;

	@Override
	protected void full(JSONObject data) throws JSONException {
		tribe = new TribeDetailBean();
		tribe.toStruct(data.getJSONObject("tribe"));
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("tribe", tribe.toJson());
	}

	public TribeDetailBean getTribe() {
		return tribe;
	}

	public void setTribe(TribeDetailBean tribe) {
		this.tribe = tribe;
	}
}
