/*
 * Fetches the topics of followed tribes past an offset and merges them into the local database,
 * sorting each change into adds, updates or removes for the caller. build sends offset in a signed
 * request. On a 200 reply the callback upserts contacts and topics, walks the tribe-topic map
 * entries, and finally stores the reply's new offset under "follow_time". The three lists stay
 * null until a successful onResult replaces them, so they are readable only after that. Errors
 * leave everything untouched.
 */
package ft.core.task.tribe;

import ft.bean.tribe.TTMapBean;
import ft.bean.user.SimpleInfoBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.TribeUrl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.TTMapEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.tribe.GetTopicsResp;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.http.JSONHttpReq;

public class GetFollowTopicsTask extends JsonHttpTask
{
	public final static String TYPE = GetFollowTopicsTask.class.getSimpleName();
	
	// Components
	protected GetTopicsResp resp;
	protected long offset = -10000L;
	/**
	 * Taken at construction, so getId depends on creation time rather than on offset.
	 */
	protected final long hashcode = DateHelper.curNTime();
	
	/**
	 * adds and updates hold TopicEntity copies; removes holds strings of the form tribeId&topicId,
	 * such as "7&42".
	 */
	protected List adds;
	protected List updates;
	protected List removes;
	
	public GetFollowTopicsTask()
	{
		super();
	}
	
	public long getOffset()
	{
		return offset;
	}
	
	public void setOffset(long offset)
	{
		this.offset = offset;
	}
	
	@Override
	public String getType()
	{
		return TYPE;
	}
	
	@Override
	public String getId()
	{
		return TYPE + this.hashcode;
	}

	@Override
	protected void setResp(JSONObject json) throws JSONException
	{
		ftResp = resp = new GetTopicsResp();
		resp.toStruct(json);
	}
	
	public List getAdds()
	{
		return adds;
	}
	
	public List getUpdates()
	{
		return updates;
	}
	
	public List getRemoves()
	{
		return removes;
	}
	
	@Override
	protected JSONHttpReq build(TokenPlusBean token)
	{
		JSONHttpReq req = new JSONHttpReq(TribeUrl.getFollowTopics(), false);
		
		this.sign(req, token);
		
		req.setParams("offset", offset, -10000L);
		
		return req;
	}

	@Override
	protected String getFeature()
	{
		return "getFollowTopics";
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
			onResult((GetFollowTopicsTask) task);
		}
		
		public void onResult(GetFollowTopicsTask task)
		{
			if (task.resp.getStatus() != 200) return;
			
			for (SimpleInfoBean sinfo : (List<SimpleInfoBean>) task.resp.getSinfos())
				dbCenter.upsertContact(sinfo);
			
			// The returned map is keyed by topic id, and the loop below skips map entries whose
			// topic is not in it.
			Map<Long, TopicEntity> topicMap = dbCenter.upsertTopics(task.resp.getTopics());
			
			task.adds = new LinkedList();
			task.updates = new LinkedList();
			task.removes = new LinkedList();
			for (TTMapBean ttMap : (List<TTMapBean>) task.resp.getTtMap())
			{
				long tribeId = ttMap.getTribeId();
				long topicId = ttMap.getTopicId();
				long createTime = ttMap.getCreateTime();
				
				if (ttMap.getTtStatus() == 1)
				{
					TopicEntity topic = topicMap.get(topicId);
					if (topic == null) continue;
					TTMapEntity fMap = dbCenter.searchFMapTLId(tribeId, topic.getLocalId());
					// Each map entry gets its own copy tagged with that entry's tribe, so one
					// topic reached through several tribes yields one listed entry per tribe.
					TopicEntity cloneTopic = new TopicEntity(topic);
					cloneTopic.setNowTribeId(tribeId);
					if (fMap == null)
					{
						// A new link is stored only when the entry is newer than the request
						// offset. With offset 1000, createTime 1200 is inserted and listed as an
						// add, while 900 is dropped without any record.
						if (createTime > task.offset)
						{
							dbCenter.insertFMap(tribeId, topicId, topic.getLocalId(), createTime, 1);
							task.adds.add(cloneTopic);
						}
					}
					else task.updates.add(cloneTopic);
				}
				else
				{
					TopicEntity topic = dbCenter.searchTopicTId(topicId);
					if (topic != null)
					{
						// Any status other than 1 counts as a removal. The topic row is deleted if
						// this tribe owns it; otherwise only the link is deleted.
						if (topic.getTribeId() == tribeId) dbCenter.deleteTopicTId(topicId);
						else dbCenter.deleteMapTTId(tribeId, topicId);
						task.removes.add(tribeId + "&" + topicId);
					}
				}
			}
			
			dbCenter.updateInfo("follow_time", task.resp.getNewOffset());
		}

		@Override
		public void onError(JsonHttpTask task, Exception e)
		{
			onError((GetFollowTopicsTask) task, e);
		}
		
		public void onError(GetFollowTopicsTask task, Exception e)
		{
			
		}
	}
}
