/*
 * Carries the TribeBean returned in the response: full builds it from the required "tribe" object,
 * throwing JSONException if that key is absent, and toJson writes it back under the same key.
 */
package ft.resp.tribe;

import ft.bean.tribe.TribeBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLordResp extends FtResp {
	protected TribeBean tribe;

	@Override
	protected void full(JSONObject data) throws JSONException {
		tribe = new TribeBean();
		tribe.toStruct(data.getJSONObject("tribe"));
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("tribe", tribe.toJson());
	}

	public TribeBean getTribe() {
		return tribe;
	}

	public void setTribe(TribeBean tribe) {
		this.tribe = tribe;
	}
}
