/*
 * Builds the signed request for a user's photos and parses the reply into a GetPhotosResp.
 * getPhoto reads the photo list straight from the response, while getContactMap returns the map
 * the callback builds from it.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.GetPhotosResp;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class GetPhotosTask extends JsonHttpTask
{
	public final static String TYPE = GetPhotosTask.class.getSimpleName();
	
	/**
	 * This task uses -1000L as its unset uid and passes the same value as the third argument in
	 * build.
	 */
	protected long uid = -1000L;
	
	protected GetPhotosResp resp;
	protected Map contactMap;
	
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
		return TYPE + uid;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new GetPhotosResp();
		resp.toStruct(jo);
	}
	
	@SuppressWarnings("rawtypes")
	public List getPhoto()
	{
		// Null until a response has been parsed.
		return resp == null ? null : resp.getPhotos();
	}
	
	@SuppressWarnings("rawtypes")
	public Map getContactMap()
	{
		return contactMap;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.getPhotos(), false);
		
		sign(httpReq, tokenPlus);
		httpReq.setParams("uid", uid, -1000L);
		
		return httpReq;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature()
	{
		// For uid 7 this gives getPhotos:7.
		return String.format("getPhotos:%d", uid);
	}
}
