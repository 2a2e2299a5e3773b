/*
 * Cancels the current user's praise on a topic through a signed request and keeps the local praise
 * record in step with the outcome. build records the signer's uid from the token before signing,
 * and the callback later uses that uid with topicId. A 200 reply writes praise state -2 for that
 * topic and user. A non-200 reply or an error writes 1 through rollbackData. PersistBuilder saves
 * and restores only topicId, so a restored task gets uid again when build runs.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;
import ft.resp.tribe.CancelPraiseResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class CancelPraiseTask extends JsonHttpTask
{
	public final static String TYPE = CancelPraiseTask.class.getSimpleName();
	
	// Components
	protected CancelPraiseResp resp;
	protected long uid = -10000L;
	protected long topicId = -10000L;
	
	public CancelPraiseTask()
	{
		super();
	}
	
	public long getTopicId()
	{
		return topicId;
	}
	
	public void setTopicId(long topicId)
	{
		this.topicId = topicId;
	}
	
	@Override
	public String getType()
	{
		return TYPE;
	}
	
	@Override
	public String getId()
	{
		return TYPE + this.topicId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException
	{
		ftResp = resp = new CancelPraiseResp();
		resp.toStruct(json);
	}
	
	@Override
	protected JSONHttpReq build(TokenPlusBean token)
	{
		JSONHttpReq req = new JSONHttpReq(TribeUrl.cancelPraise(), false);
		
		// uid is only known here, from the token, and the callbacks read it, so they depend on
		// build having run for this task.
		uid = token.getUid();
		this.sign(req, token);
		
		req.setParams("topic_id", topicId, -10000L);
		
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature()
	{
		return String.format("cancelPraise:%d", topicId);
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
			onResult((CancelPraiseTask) task);
		}
		
		public void onResult(CancelPraiseTask task)
		{
			if (task.resp.getStatus() != 200)
			{
				rollbackData(task);
				return;
			}
			
			dbCenter.updatePraiseTUId(task.topicId, task.uid, -2);
		}

		@Override
		public void onError(JsonHttpTask task, Exception e)
		{
			onError((CancelPraiseTask) task, e);
		}
		
		public void onError(CancelPraiseTask task, Exception e)
		{
			rollbackData(task);
		}
		
		/**
		 * Both the failure reply and the error path end here, so both leave the same state, 1, for
		 * this topic and user.
		 */
		protected void rollbackData(CancelPraiseTask task)
		{
			dbCenter.updatePraiseTUId(task.topicId, task.uid, 1);
		}
	}
	
	public static class PersistBuilder implements JsonHttpTask$ITaskBuilder
	{

		@Override
		public JsonHttpTask build(JSONObject data)
		{
			CancelPraiseTask task = new CancelPraiseTask();
			// A missing "topic_id" key yields -10000L, which is also the field's initial value.
			task.topicId = data.optLong("topic_id", -10000L);
			return task;
		}

		@Override
		public JSONObject toJson(JsonHttpTask task) throws JSONException
		{
			CancelPraiseTask crtTask = (CancelPraiseTask) task;
			JSONObject json = new JSONObject();
			json.put("topic_id", crtTask.topicId);
			return json;
		}		
	}
}
