/*
 * Sends a name and the current time to the request-SMS URL, plus an MD5 sign of the name, a key
 * from Constant and the time. getCaptchas then reads the captchas string from the parsed reply.
 * build uses no token and calls no sign.
 */
package ft.core.task.login;

import ft.bean.user.TokenPlusBean;
import ft.common.Constant;
import ft.common.HttpApiUrl.LoginUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.login.ReqSmsResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class ReqSmsTask extends JsonHttpTask {
	public static final String TYPE = ReqSmsTask.class.getSimpleName();
	
	protected String name = null;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getType() {
		return TYPE;
	}
	
	public String getId() {
		return TYPE + name;
	}

	protected ReqSmsResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new ReqSmsResp();
		resp.toStruct(jsonObj);
	}
	
	public String getCaptchas() {
		return (resp == null ? null : resp.getCaptchas());
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tk) {
		JSONHttpReq tnReq = new JSONHttpReq(LoginUrl.reqSms(), false);
		
		int curTime = DateHelper.curUtime();
		
		tnReq.setParams("unittime", curTime);
		tnReq.setParams("name", name);
		// The sign joins name, Constant.SMS_KEY and the same curTime sent as unittime, with &
		// between them, so the hashed text matches the time that is sent.
		tnReq.setParams("req_sign", Md5Coder.md5Str(name + "&" + Constant.SMS_KEY + "&" + curTime));
		
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return null;
	}
}
