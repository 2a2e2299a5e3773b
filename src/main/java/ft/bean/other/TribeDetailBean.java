/*
 * Extends TribeBean with an optional lord profile, nested as a JSON object under the key lord.
 */
package ft.bean.other;

import ft.bean.tribe.TribeBean;
import ft.bean.user.SimpleInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeDetailBean extends TribeBean {

	private static final long serialVersionUID = 1L;

	protected SimpleInfoBean lord;

	public TribeDetailBean() {
		super();
	}

	public TribeDetailBean(TribeBean tb) {
		set(tb);
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		super.toStruct(jo);

		// optJSONObject returns null for a missing or non-object lord, which leaves the field as
		// it was, so input without a lord still parses.
		JSONObject LordJson = jo.optJSONObject("lord");
		if (LordJson != null) {
			lord = new SimpleInfoBean();
			lord.toStruct(LordJson);
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = super.toJson();
		// The key is omitted when lord is null, which mirrors the optional read in toStruct.
		if (lord != null)
			jo.put("lord", lord.toJson());
		return jo;
	}

	public SimpleInfoBean getLord() {
		return lord;
	}

	public void setLord(SimpleInfoBean lord) {
		this.lord = lord;
	}
	
}
