/*
 * Builds the signed request for one user's info by uid and parses the reply into a GetInfoResp.
 * The callback then fills contact and user, which stay null until a 200 reply is handled.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.UserDetailEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.user.GetInfoResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetInfoTask extends JsonHttpTask
{
	public final static String TYPE = GetInfoTask.class.getSimpleName();
	
	/**
	 * -10000L marks an unset uid and is passed as the third argument when uid is added to the
	 * request.
	 */
	protected long uid = -10000L;
	
	protected GetInfoResp resp;
	protected ContactEntity contact;
	protected UserDetailEntity user;
	
	public long getUid()
	{
		return uid;
	}
	
	public void setUid(long uid)
	{
		this.uid = uid;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		// For uid 7 the id is GetInfoTask7 and the feature is getInfo:7.
		return TYPE + uid;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new GetInfoResp();
		resp.toStruct(jo);
	}
	
	public ContactEntity getContact()
	{
		return contact;
	}
	
	public UserDetailEntity getUser()
	{
		return user;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.getInfo(), false);
		
		sign(httpReq, tokenPlus);
		httpReq.setParams("uid", uid, -10000L);
		
		return httpReq;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature()
	{
		return String.format("getInfo:%d", uid);
	}
}
