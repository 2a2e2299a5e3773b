/*
 * Sends a signed request with no other parameters to the get-invitation-codes URL. After setResp
 * parses the reply, getCodes returns its list and getUserOrg returns its uo part.
 */
package ft.core.task.invitation;

import ft.bean.invitation.UserOrgBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.InvitationUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.invitation.GetInvitationCodesResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

// 获取邀请码
public class GetInvitationCodesTask extends JsonHttpTask {
	public static final String TYPE = GetInvitationCodesTask.class.getSimpleName();
	
	public String getType() {
		return TYPE;
	}
	
	public String getId() {
		// Every instance returns the same constant id.
		return TYPE;
	}

	protected GetInvitationCodesResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new GetInvitationCodesResp();
		resp.toStruct(jsonObj);
	}
	
	/**
	 * This getter and getUserOrg both return null until a reply has been parsed.
	 */
	public List getCodes() {
		return (resp == null ? null : resp.getCodes());
	}
	
	public UserOrgBean getUserOrg() {
		return (resp == null ? null : resp.getUo());
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq tnReq = new JSONHttpReq(InvitationUrl.getInvitationCodes(), false);
		sign(tnReq, token);
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return "getInvitationCodes";
	}
}
