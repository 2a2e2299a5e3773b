/*
 * Builds the signed request that deletes one photo of a user, identified by uid and image id. The
 * reply is parsed into a DeletePhotoResp, whose current photo the callback stores.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.DeletePhotoResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class DeletePhotoTask extends JsonHttpTask
{
	public final static String TYPE = DeletePhotoTask.class.getSimpleName();
	
	protected long uid;
	protected long imageId = -10000L;
	
	protected DeletePhotoResp resp;
	
	public long getUid()
	{
		return uid;
	}
	
	public void setUid(long uid)
	{
		this.uid = uid;
	}

	public long getImageId()
	{
		return imageId;
	}
	
	public void setImageId(long imageId)
	{
		this.imageId = imageId;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	public String getId()
	{
		// Only uid goes into the id, so two deletions for the same user with different image ids
		// share an id, while getFeature includes both values.
		return TYPE + uid;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		ftResp = resp = new DeletePhotoResp();
		resp.toStruct(jo);
	}
	
	public long getCurPhotoId()
	{
		// Returns 0 before any response has been parsed.
		return resp == null ? 0 : resp.getCurPhoto();
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(UserUrl.deletePhoto(), false);
		
		sign(httpReq, tokenPlus);
		// uid is sent without the -10000L argument that image_id gets.
		httpReq.setParams("uid", uid);
		httpReq.setParams("image_id", imageId, -10000L);
		
		return httpReq;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature()
	{
		return String.format("deletePhoto:%d:%d", uid, imageId);
	}
}
