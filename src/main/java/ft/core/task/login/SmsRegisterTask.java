/*
 * Registers a user by SMS: callers set the mobile number, SMS code and machine number. build sends
 * the number, machine number and time, plus an MD5 signature over number, code and time, and
 * setResp parses the JSON reply so getToken can read the returned token. The SMS code itself is
 * never sent as a parameter.
 */
package ft.core.task.login;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.LoginUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.login.SmsRegisterResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class SmsRegisterTask extends JsonHttpTask {
	public final static String TYPE = SmsRegisterTask.class.getSimpleName();
	
	protected SmsRegisterResp resp;
	
	protected String mobileNum = null;
	protected String smsCode = null;
	protected String machineNum = null;
	
	public String getSmsCode() {
		return smsCode;
	}
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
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

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public String getId() {
		// The same mobile number always gives the same id; with no number set, the id ends in
		// "null".
		return TYPE+mobileNum;
	}
	
	@Override
	protected void setResp(JSONObject json) throws JSONException {
		ftResp = resp = new SmsRegisterResp();
		resp.toStruct(json);
	}
	
	public TokenPlusBean getToken(){
		// Returns null until setResp has parsed a reply.
		return resp==null ? null : resp.getToken();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tpb) {
		JSONHttpReq req = new JSONHttpReq(LoginUrl.smsRegister(), false);
		// One clock read feeds both unittime and the signed key, so they agree; mobile 555, code
		// 1234 and now 1000 sign "555&1234&1000".
		int now = DateHelper.curUtime();
		req.setParams("unittime", now);
		req.setParams("mobile_num", mobileNum);
		// signature: md5 of "mobile&code&time"
		String key = mobileNum+"&"+smsCode+"&"+now;
		req.setParams("sms_sign", Md5Coder.md5Str(key));
		req.setParams("machine_num", machineNum);
		return req;
	}
	
	@Override
	protected String getFeature() {
		return null;
	}
}
