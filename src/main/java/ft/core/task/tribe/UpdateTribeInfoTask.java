/*
 * Describes the request that updates a tribe's info: it signs the call, sends the tribe id and
 * either a new image file or an existing image id, and parses the reply into an
 * UpdateTribeInfoResp. The callback later fills tribe from that response, so getTribe returns null
 * until a 200 result has been handled.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.entity.base.TribeEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.UpdateTribeInfoResp;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateTribeInfoTask extends JsonHttpTask
{
	public final static String TYPE = UpdateTribeInfoTask.class.getSimpleName();
	
	/**
	 * -10000L marks an unset id, and it is also passed as the third argument when the id goes into
	 * the request.
	 */
	protected long tribeId = -10000L;
	protected File image = null;
	protected long imageId = -10000L;
	
	protected UpdateTribeInfoResp resp;
	protected TribeEntity tribe;
	
	public long getTribeId()
	{
		return tribeId;
	}
	
	public void setTribeId(long tribeId)
	{
		this.tribeId = tribeId;
	}

	public File getImage()
	{
		return image;
	}
	
	public void setImage(File image)
	{
		this.image = image;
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
		// For tribeId 42 this gives UpdateTribeInfoTask42.
		return TYPE + tribeId;
	}
	
	@Override
	protected void setResp(JSONObject jo) throws JSONException
	{
		// Keeps the inherited ftResp and the typed resp pointing at the same parsed object.
		ftResp = resp = new UpdateTribeInfoResp();
		resp.toStruct(jo);
	}
	
	public TribeEntity getTribe()
	{
		return tribe;
	}

	@Override
	protected JSONHttpReq build(TokenPlusBean tokenPlus)
	{
		JSONHttpReq httpReq = new JSONHttpReq(TribeUrl.updateTribe(), false);
		
		sign(httpReq, tokenPlus);
		httpReq.setParams("tribe_id", tribeId, -10000L);
		// a new image file takes precedence over an existing image id
		if (image != null)
			httpReq.setParams("image", image);
		else
			httpReq.setParams("image_id", imageId, -10000L);
		
		return httpReq;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected String getFeature()
	{
		return String.format("updateTribeInfo:%d", tribeId);
	}
}
