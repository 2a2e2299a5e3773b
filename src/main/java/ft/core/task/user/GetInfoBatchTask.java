/*
 * Requests details for many users in one signed call by joining the uids list into one
 * comma-separated uid parameter. The callback turns the parsed GetInfoBatchResp into the contacts
 * and users lists read through the getters.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.GetInfoBatchResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetInfoBatchTask extends JsonHttpTask
{
	public final static String TYPE = GetInfoBatchTask.class.getSimpleName();
	
	protected List uids = null;
	
	protected GetInfoBatchResp resp;
	protected List users;
	protected List contacts;
	
	public List getUids()
	{
		return uids;
	}
	
	@SuppressWarnings("rawtypes")
	public void setUids(List uids)
	{
		this.uids = uids;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		// The id depends on the list's hashCode, so equal lists give equal ids.
		return TYPE + uids.hashCode();
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new GetInfoBatchResp();
		resp.toStruct(jo);
	}
	
	@SuppressWarnings("rawtypes")
	public List getContacts()
	{
		return contacts;
	}
	
	@SuppressWarnings("rawtypes")
	public List getUsers()
	{
		return users;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.getInfoBatch(), false);
		
		sign(httpReq, tokenPlus);
		// A null or empty list sends no uid parameter at all.
		if (uids != null && uids.size() > 0)
		{
			// comma-separated list of uids
			StringBuilder sb = new StringBuilder();
			for (Object uid : uids)
				sb.append(',').append(uid);
			
			// Each uid is prefixed with a comma and the first comma is dropped: for [3, 7] the
			// builder holds ",3,7" and the parameter is "3,7".
			httpReq.setParams("uid", sb.substring(1));
		}
		
		return httpReq;
	}

	@Override
	protected String getFeature()
	{
		return "getInfoBatch";
	}
}
