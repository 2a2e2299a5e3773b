/*
 * Holds a UserOrgBean read from user_org and a list of InvitationCodeStrBean entries read from
 * code, and toJson writes both back under those keys.
 */
package ft.resp.invitation;

import ft.bean.invitation.UserOrgBean;
import ft.bean.other.InvitationCodeStrBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetInvitationCodesResp extends FtResp {

	protected List codes;

	protected UserOrgBean uo;

	public List getCodes() {
		return codes;
	}

	public void setCodes(List codes) {
		this.codes = codes;
	}

	public UserOrgBean getUo() {
		return uo;
	}

	public void setUo(UserOrgBean uo) {
		this.uo = uo;
	}

	/**
	 * user_org is required and parsed first, so a missing object throws before codes is touched.
	 * code is read with optJSONArray and may be absent, and here it is an array, not the single
	 * object used by ApplyInvitationCodeResp.
	 */
	@Override
	protected void full(JSONObject data) throws JSONException {
		uo = new UserOrgBean();
		uo.toStruct(data.getJSONObject("user_org"));
		codes = ToHelper.toList(InvitationCodeStrBean.class,
				data.optJSONArray("code"));
	}

	@Override
	protected void toJson(JSONObject parent) throws JSONException {
		parent.put("user_org", uo.toJson());
		parent.put("code", ToHelper.toArray(codes));
	}

}
