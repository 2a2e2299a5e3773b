/*
 * Sends a signed request asking to become lord of one tribe, and on a 200 reply copies the
 * returned tribe's lord fields into the local database. The caller sets tribeId before the task
 * runs. build puts tribeId into the request, setResp parses the reply into resp, and
 * Callback.onResult reads resp afterwards, so the callback depends on setResp having run first. An
 * error changes nothing locally.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.tribe.TribeBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.ApplyLordResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class ApplyLordTask extends JsonHttpTask
{
	public final static String TYPE = ApplyLordTask.class.getSimpleName();
	
	// Components
	protected ApplyLordResp resp;
	protected long tribeId = -10000L;
	
	public ApplyLordTask()
	{
		super();
	}
	
	public long getTribeId()
	{
		return tribeId;
	}
	
	public void setTribeId(long tribeId)
	{
		this.tribeId = tribeId;
	}
	
	@Override
	public String getType()
	{
		return TYPE;
	}
	
	@Override
	public String getId()
	{
		// Id and feature both come from tribeId: tribe 42 gives "ApplyLordTask42" and
		// "applyLord:42".
		return TYPE + this.tribeId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException
	{
		// Stores the parsed reply in both the inherited ftResp and the typed resp, so the callback
		// reads tribe data without a cast.
		ftResp = resp = new ApplyLordResp();
		resp.toStruct(json);
	}
	
	@Override
	protected JSONHttpReq build(TokenPlusBean token)
	{
		JSONHttpReq req = new JSONHttpReq(TribeUrl.applyLord(), false);
		
		this.sign(req, token);
		
		req.setParams("tribe_id", tribeId, -10000L);
		
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature()
	{
		return String.format("applyLord:%d", tribeId);
	}

	public static class Callback extends TaskCallback
	{
		private FtDbCenter dbCenter;
		
		public Callback(FtDbCenter dbCenter)
		{
			super();
			
			this.dbCenter = dbCenter;
		}

		@Override
		public void onResult(JsonHttpTask task)
		{
			onResult((ApplyLordTask) task);
		}
		
		public void onResult(ApplyLordTask task)
		{
			if (task.resp.getStatus() != 200) return;

			TribeBean tribe = task.resp.getTribe();
			
			dbCenter.updateTribe(tribe.getTribeId(), null, tribe.getLordId(), tribe.getLordUid(), tribe.getStartUtime(), tribe.getHasLord(), null);
		}

		@Override
		public void onError(JsonHttpTask task, Exception e)
		{
			onError((ApplyLordTask) task, e);
		}
		
		public void onError(ApplyLordTask task, Exception e)
		{
			
		}
	}
}
