/*
 * Sends a mobile number, an invitation code, a device number and the current time to the
 * invitation-register URL, plus an MD5 sign of the mobile number, SMS code and time in place of
 * the SMS code itself. getToken then reads the token from the parsed reply. build ignores its
 * token argument and calls no sign, and getFeature returns null.
 */
package ft.core.task.login;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.LoginUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.login.InvitationRegisterResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

// 邀请码注册
public class InvitationRegisterTask extends JsonHttpTask {
	public static final String TYPE = InvitationRegisterTask.class.getSimpleName();
	
	protected String mobileNum = null;
	protected String smsCode = null;
	/**
	 * This holds the invitation code; the SMS code is kept separately in smsCode and reaches the
	 * server only inside the sign.
	 */
	protected String code = null;
	protected String machineNum = null;
	
	public String getSmsCode() {
		return smsCode;
	}
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getMachineNum() {
		return machineNum;
	}
	public void setMachineNum(String machineNum) {
		this.machineNum = machineNum;
	}
	
	public String getMobileNum() {
		return mobileNum;
	}
	
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	
	public String getType() {
		return TYPE;
	}
	
	public String getId() {
		return TYPE + mobileNum;
	}

	protected InvitationRegisterResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new InvitationRegisterResp();
		resp.toStruct(jsonObj);
	}
	
	public TokenPlusBean getToken() {
		return (resp == null ? null : resp.getToken());
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tk) {
		JSONHttpReq tnReq = new JSONHttpReq(LoginUrl.invitationRegister(), false);
		
		// The same time value goes into unittime and into the sign; for example, mobile 138, SMS
		// code 9 and time 50 hash the string 138&9&50.
		int curTime = DateHelper.curUtime();
		
		tnReq.setParams("unittime", curTime);
		tnReq.setParams("mobile_num", mobileNum);
		tnReq.setParams("sms_sign", Md5Coder.md5Str(mobileNum + "&" + smsCode + "&" + curTime));
		tnReq.setParams("code", code);
		tnReq.setParams("machine_num", machineNum);
		
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return null;
	}
}
