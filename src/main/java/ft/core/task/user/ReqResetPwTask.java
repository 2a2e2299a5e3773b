/*
 * Sends a signed request with the password hashed together with the request time. The reply is
 * parsed into a ReqResetPwResp, from which getIcode reads the returned IcodeBean.
 */
package ft.core.task.user;

import ft.bean.base.IcodeBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.ReqResetPwResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class ReqResetPwTask extends JsonHttpTask
{
	public final static String TYPE = ReqResetPwTask.class.getSimpleName();
	
	protected String password = null;
	
	protected ReqResetPwResp resp;
	
	public String getPassword()
	{
		return password;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		return TYPE;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new ReqResetPwResp();
		resp.toStruct(jo);
	}
	
	public IcodeBean getIcode()
	{
		return resp == null ? null : resp.getIcode();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.reqResetPw(), false);
		
		// The same curTime feeds both the signature and the hash, so they agree on one timestamp.
		int curTime = DateHelper.curUtime();
		sign(httpReq, tokenPlus, curTime);
		// The hashed text is the password, an ampersand, then the time: password abc at time 100
		// gives the MD5 of abc&100.
		httpReq.setParams("password", Md5Coder.md5Str(password + '&' + curTime));
		
		return httpReq;
	}

	@Override
	protected String getFeature()
	{
		return "reqResetPw";
	}
}
