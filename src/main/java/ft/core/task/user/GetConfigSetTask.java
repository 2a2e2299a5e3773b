/*
 * Fetches a config set with a signed request that carries no parameters beyond the signature, and
 * stores the parsed GetConfigSetResp. getConfigSet reads the config string from it and returns
 * null before a response arrives.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.GetConfigSetResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetConfigSetTask extends JsonHttpTask
{
	public final static String TYPE = GetConfigSetTask.class.getSimpleName();
	
	protected GetConfigSetResp resp;
	
	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		// The id has no parameter part, so every instance of this task shares the id
		// GetConfigSetTask.
		return TYPE;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new GetConfigSetResp();
		resp.toStruct(jo);
	}
	
	public String getConfigSet()
	{
		return resp == null ? null : resp.getConfig();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.getCongifSet(), false);
		
		sign(httpReq, tokenPlus);
		
		return httpReq;
	}

	@Override
	protected String getFeature()
	{
		return "getConfigSet";
	}
}
