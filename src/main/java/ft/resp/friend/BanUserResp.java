/*
 * Wraps one BlackBean under the black key: full builds a new bean from the required black object,
 * and toJson writes it back; both overrides are protected.
 */
package ft.resp.friend;

import ft.bean.friend.BlackBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class BanUserResp extends FtResp {
	
	protected BlackBean black = null;

	public BlackBean getBlack() {
		return black;
	}

	public void setBlack(BlackBean black) {
		this.black = black;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		this.black = new BlackBean();
		this.black.toStruct(data.getJSONObject("black"));
	}

	@Override
	protected void toJson(JSONObject parent) throws JSONException {
		parent.put("black", this.black.toJson());
	}
}
