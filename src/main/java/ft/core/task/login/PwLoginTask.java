/*
 * Sends a name, a device number and the current time to the password-login URL, with an MD5 of the
 * password joined to that time in place of the password. getToken then reads the token from the
 * parsed reply. The token argument to build is not used, and getFeature returns null.
 */
package ft.core.task.login;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.LoginUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.login.PwLoginResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class PwLoginTask extends JsonHttpTask {
	public static final String TYPE = PwLoginTask.class.getSimpleName();
	
	protected String name = null;
	protected String password = null;
	protected String machineNum = null;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getMachineNum() {
		return machineNum;
	}
	public void setMachineNum(String machineNum) {
		this.machineNum = machineNum;
	}
	
	public String getType() {
		return TYPE;
	}
	
	public String getId() {
		return TYPE + name;
	}

	protected PwLoginResp resp;

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		ftResp = resp = new PwLoginResp();
		resp.toStruct(jsonObj);
	}
	
	public TokenPlusBean getToken() {
		return (resp == null ? null : resp.getToken());
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean token) {
		JSONHttpReq tnReq = new JSONHttpReq(LoginUrl.pwLogin(), false);
		
		// Sharing one time value between unittime and the hash lets the two match; for example,
		// password pw at time 7 is sent as the MD5 of pw&7.
		int curTime = DateHelper.curUtime();
		
		tnReq.setParams("unittime", curTime);
		tnReq.setParams("name", name);
		tnReq.setParams("password", Md5Coder.md5Str(password + "&" + curTime));
		tnReq.setParams("machine_num", machineNum);
		
		return tnReq;
	}
	
	@Override
	protected String getFeature() {
		return null;
	}
}
