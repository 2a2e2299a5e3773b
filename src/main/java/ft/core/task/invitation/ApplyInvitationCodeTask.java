/*
 * Sends a signed request with no other parameters to the apply-invitation-code URL; once the reply
 * is parsed, getCode returns the code bean taken from it.
 */
package ft.core.task.invitation;

import ft.bean.other.InvitationCodeStrBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.InvitationUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.invitation.ApplyInvitationCodeResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

// 申请邀请码
public class ApplyInvitationCodeTask extends JsonHttpTask {
	public static final String TYPE = ApplyInvitationCodeTask.class.getSimpleName();
	
	public String getType() {
		return TYPE;
	}
	
	public String getId() {
		// The id is the constant type name, so every instance shares one id.
		return TYPE;
	}

	protected ApplyInvitationCodeResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		// Keeps the parsed reply both in the shared ftResp field and in the typed resp field that
		// getCode reads.
		ftResp = resp = new ApplyInvitationCodeResp();
		resp.toStruct(jsonObj);
	}
	
	public InvitationCodeStrBean getCode() {
		// Returns null until setResp has run.
		return (resp == null ? null : resp.getCode());
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq tnReq = new JSONHttpReq(InvitationUrl.applyInvitationCode(), false);
		sign(tnReq, token);
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return "applyInvitationCode";
	}
}
