/*
 * Wraps one InvitationCodeStrBean: full creates a new bean and fills it from the required code
 * object, and toJson writes it back under code as a single object.
 */
package ft.resp.invitation;

import ft.bean.other.InvitationCodeStrBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyInvitationCodeResp extends FtResp {

	protected InvitationCodeStrBean code;

	public InvitationCodeStrBean getCode() {
		return code;
	}

	public void setCode(InvitationCodeStrBean code) {
		this.code = code;
	}

	@Override
	protected void full(JSONObject parent) throws JSONException {
		this.code = new InvitationCodeStrBean();
		this.code.toStruct(parent.getJSONObject("code"));
	}

	@Override
	protected void toJson(JSONObject parent) throws JSONException {
		parent.put("code", this.code.toJson());
	}

}
