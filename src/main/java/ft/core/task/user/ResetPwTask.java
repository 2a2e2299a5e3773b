/*
 * Builds the signed request that sets a new password using an icode id and icode. The icode is
 * hashed with the request time, and the new password is encoded through Aes128Coder.encodeBase64
 * with Constant.CLIENT_KEY. The reply is parsed into a ResetPwResp for the callback's status
 * check.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.Constant;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.ResetPwResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Aes128Coder;
import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class ResetPwTask extends JsonHttpTask
{
	public final static String TYPE = ResetPwTask.class.getSimpleName();
	
	protected long icodeId = -10000L;
	protected String icode = null;
	protected String newPassword = null;
	
	protected ResetPwResp resp;
	
	public long getIcodeId()
	{
		return icodeId;
	}
	
	public void setIcodeId(long icodeId)
	{
		this.icodeId = icodeId;
	}
	
	public String getIcode()
	{
		return icode;
	}
	
	public void setIcode(String icode)
	{
		this.icode = icode;
	}
	
	public String getNewPassword()
	{
		return newPassword;
	}

	public void setNewPassword(String newPassword)
	{
		this.newPassword = newPassword;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		// All instances share the id ResetPwTask.
		return TYPE;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new ResetPwResp();
		resp.toStruct(jo);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.resetPw(), false);
		
		// One timestamp is used for both the signature and the icode hash, so both refer to the
		// same moment.
		int curTime = DateHelper.curUtime();
		sign(httpReq, tokenPlus, curTime);
		httpReq.setParams("icode_id", icodeId, -10000L);
		// icode abc at time 100 gives the MD5 of abc&100.
		httpReq.setParams("icode_sign", Md5Coder.md5Str(icode + '&' + curTime));
		httpReq.setParams("password", Aes128Coder.encodeBase64(newPassword, Constant.CLIENT_KEY));
		
		return httpReq;
	}

	@Override
	protected String getFeature()
	{
		return String.format("resetPw:%s", newPassword);
	}
}
