/*
 * Sends a signed request with no parameters and parses the reply into a GetMInfoResp. This class
 * adds no result getters; its callback writes the results to the database.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.GetMInfoResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetMInfoTask extends JsonHttpTask
{
	public final static String TYPE = GetMInfoTask.class.getSimpleName();
	
	protected GetMInfoResp resp;
	
	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		// Every instance shares the id GetMInfoTask.
		return TYPE;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new GetMInfoResp();
		resp.toStruct(jo);
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.getMInfo(), false);
		
		sign(httpReq, tokenPlus);
		
		return httpReq;
	}

	@Override
	protected String getFeature()
	{
		return "getMInfo";
	}
}
