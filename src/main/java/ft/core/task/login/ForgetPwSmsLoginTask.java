/*
 * Sends a name, a device number and the current time to the forget-password SMS login URL,
 * together with an MD5 sign of the name, SMS code and time; the SMS code itself is never sent.
 * After the reply is parsed, getToken and getIcode read the token and icode from it. build ignores
 * its token argument and calls no sign, and getFeature returns null.
 */
package ft.core.task.login;

import ft.bean.base.IcodeBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.LoginUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.login.ForgetPwSmsLoginResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class ForgetPwSmsLoginTask extends JsonHttpTask {
	public static final String TYPE = ForgetPwSmsLoginTask.class.getSimpleName();
	
	protected String name = null;
	protected String smsCode = null;
	protected String machineNum = null;
	
	public String getCode() {
		return smsCode;
	}
	public void setCode(String code) {
		this.smsCode = code;
	}
	
	public String getMachineNum() {
		return machineNum;
	}
	public void setMachineNum(String machineNum) {
		this.machineNum = machineNum;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public String getId() {
		return TYPE + name;
	}

	protected ForgetPwSmsLoginResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new ForgetPwSmsLoginResp();
		resp.toStruct(jsonObj);
	}
	
	public TokenPlusBean getToken() {
		return (resp == null ? null : resp.getToken());
	}
	
	public IcodeBean getIcode() {
		return (resp == null ? null : resp.getIcode());
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tk) {
		JSONHttpReq tnReq = new JSONHttpReq(LoginUrl.forgetPwSmsLogin(), false);
		
		// One timestamp feeds both the unittime parameter and the sign, so the two agree; for
		// example, name a, code 1234 and time 100 hash the string a&1234&100.
		int curTime = DateHelper.curUtime();
		
		tnReq.setParams("unittime", curTime);
		tnReq.setParams("name", name);
		tnReq.setParams("sms_sign", Md5Coder.md5Str(name + "&" + smsCode + "&" + curTime));
		tnReq.setParams("machine_num", machineNum);
		
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return null;
	}
}
