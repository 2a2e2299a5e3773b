/*
 * Deletes a topic from a tribe on the server, then adjusts local storage according to whether that
 * tribe owns the topic or only links to it. build sends topicId and tribeId. After a 200 reply the
 * callback looks the topic up. If the topic's own tribe matches, it deletes the topic and sets its
 * mail status to -2; otherwise it drops only the tribe-topic link. A failed reply or an error runs
 * rollbackData, which makes the same ownership choice but writes status 1. PersistBuilder stores
 * both ids so the task can be rebuilt.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;
import ft.resp.tribe.DeleteTopicResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class DeleteTopicTask extends JsonHttpTask
{
	public final static String TYPE = DeleteTopicTask.class.getSimpleName();
	
	// Components
	protected DeleteTopicResp resp;
	protected long topicId = -10000L;
	protected long tribeId = -10000L;
	
	public DeleteTopicTask()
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
		return TYPE + this.topicId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException
	{
		ftResp = resp = new DeleteTopicResp();
		resp.toStruct(json);
	}
	
	@Override
	protected JSONHttpReq build(TokenPlusBean token)
	{
		JSONHttpReq req = new JSONHttpReq(TribeUrl.deleteTopic(), false);
		
		this.sign(req, token);
		
		req.setParams("topic_id", topicId, -10000L);
		req.setParams("tribe_id", tribeId, -10000L);
		
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature()
	{
		return String.format("deleteTopic:%d:%d",tribeId, topicId);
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
			onResult((DeleteTopicTask) task);
		}
		
		public void onResult(DeleteTopicTask task)
		{
			if (task.resp.getStatus() != 200)
			{
				rollbackData(task.tribeId, task.topicId);
				return;
			}

			TopicEntity topic = dbCenter.searchTopicTId(task.topicId);
			// If the topic is not in the local store, the callback returns without changing
			// anything locally.
			if (topic == null) return;
			// A topic created in tribe 5 and deleted from tribe 5 is removed outright. Deleted
			// from tribe 9, it only loses its link to tribe 9 and stays in tribe 5.
			if (topic.getTribeId() == task.tribeId)
			{
				dbCenter.deleteTopicTId(task.topicId);
				dbCenter.updateMailStatus(task.topicId, -2);
			}
			else dbCenter.deleteMapTTId(task.tribeId, task.topicId);
		}

		@Override
		public void onError(JsonHttpTask task, Exception e)
		{
			onError((DeleteTopicTask) task, e);
		}
		
		public void onError(DeleteTopicTask task, Exception e)
		{
			rollbackData(task.tribeId, task.topicId);
		}
		
		/**
		 * Like onResult, this returns without writing when the topic is missing locally. It uses
		 * the same owner check to choose between the topic row and the link row.
		 */
		protected void rollbackData(long tribeId, long topicId)
		{
			TopicEntity topic = dbCenter.searchTopicTId(topicId);
			if (topic == null) return;
			if (topic.getTribeId() == tribeId)
				dbCenter.updateTopicTId(topicId, 1);
			else dbCenter.updateMapTTId(tribeId, topicId, 1);
		}
	}
	
	public static class PersistBuilder implements JsonHttpTask$ITaskBuilder
	{

		@Override
		public JsonHttpTask build(JSONObject data)
		{
			DeleteTopicTask task = new DeleteTopicTask();
			task.topicId = data.optLong("topic_id", -10000L);
			task.tribeId = data.optLong("tribe_id", -10000L);
			return task;
		}

		@Override
		public JSONObject toJson(JsonHttpTask task) throws JSONException
		{
			DeleteTopicTask crtTask = (DeleteTopicTask) task;
			JSONObject json = new JSONObject();
			json.put("topic_id", crtTask.topicId);
			json.put("tribe_id", crtTask.tribeId);
			return json;
		}		
	}
}
