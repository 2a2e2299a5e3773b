/*
 * Deletes one post of a topic on the server and mirrors the outcome locally. The caller sets
 * postId and topicId, and build sends both in a signed request. On status 200 the callback removes
 * the post row and sets the mail record keyed by postId to -2. On any other status or an error,
 * rollbackData writes status 1 to both the post and its mail record. PersistBuilder turns the two
 * ids into JSON and back so the task can be rebuilt later.
 */
package ft.core.task.tribe;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;
import ft.resp.tribe.DeletePostResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class DeletePostTask extends JsonHttpTask
{
	public final static String TYPE = DeletePostTask.class.getSimpleName();
	
	// Components
	protected DeletePostResp resp;
	protected long postId = -10000L;
	protected long topicId = -10000L;
	
	public DeletePostTask()
	{
		super();
	}
	
	public long getPostId()
	{
		return postId;
	}
	
	public void setPostId(long postId)
	{
		this.postId = postId;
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
		// The id uses postId only, while getFeature includes both ids: topic 7, post 42 gives id
		// "DeletePostTask42" and feature "deletePost:7:42".
		return TYPE + this.postId;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException
	{
		ftResp = resp = new DeletePostResp();
		resp.toStruct(json);
	}
	
	@Override
	protected JSONHttpReq build(TokenPlusBean token)
	{
		JSONHttpReq req = new JSONHttpReq(TribeUrl.deletePost(), false);
		
		this.sign(req, token);
		
		req.setParams("post_id", postId, -10000L);
		req.setParams("topic_id", topicId, -10000L);
		
		return req;
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature()
	{
		return String.format("deletePost:%d:%d",topicId, postId);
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
			onResult((DeletePostTask) task);
		}
		
		public void onResult(DeletePostTask task)
		{
			if (task.resp.getStatus() != 200)
			{
				rollbackData(task);
				return;
			}
			
			// Mail status is keyed by the post id, the same key rollbackData uses, so success and
			// rollback touch the same mail record.
			dbCenter.deletePostPId(task.postId);
			dbCenter.updateMailStatus(task.postId, -2);
		}

		@Override
		public void onError(JsonHttpTask task, Exception e)
		{
			onError((DeletePostTask) task, e);
		}
		
		public void onError(DeletePostTask task, Exception e)
		{
			rollbackData(task);
		}
		
		protected void rollbackData(DeletePostTask task)
		{
			dbCenter.updatePostStatusPId(task.postId, 1);
			dbCenter.updateMailStatus(task.postId, 1);
		}
	}
	
	public static class PersistBuilder implements JsonHttpTask$ITaskBuilder
	{

		@Override
		public JsonHttpTask build(JSONObject data)
		{
			DeletePostTask task = new DeletePostTask();
			// Keys absent from the saved JSON fall back to -10000L, matching the fields' initial
			// values and the default passed to setParams.
			task.postId = data.optLong("post_id", -10000L);
			task.topicId = data.optLong("topic_id", -10000L);
			return task;
		}

		@Override
		public JSONObject toJson(JsonHttpTask task) throws JSONException
		{
			DeletePostTask crtTask = (DeletePostTask) task;
			JSONObject json = new JSONObject();
			json.put("post_id", crtTask.postId);
			json.put("topic_id", crtTask.topicId);
			return json;
		}		
	}
}
