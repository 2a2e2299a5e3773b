/*
 * Handles the result of a GetNewTopicsTask. On a 200 status it stores the tribe, the contacts and
 * the topics through FtDbCenter. It then walks the tribe–topic mappings to fill the task's adds,
 * updates and removes lists, and moves the tribe's up time forward. The generic onResult and
 * onError overrides cast the task and pass it to the typed overloads, so a task of any other type
 * throws ClassCastException. onError does nothing.
 */
package ft.core.task.tribe;

import ft.bean.tribe.TTMapBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.TribeEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetNewTopicsTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	public GetNewTopicsTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetNewTopicsTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		onError((GetNewTopicsTask) task, ex);
	}
	
	public void onResult(GetNewTopicsTask task) {
		if (task.resp.getStatus() == 200) {
			TribeEntity tribe = null;
			// The tribe in the response is preferred. Without one, the stored tribe is used
			// instead, and if that is null the offset update at the end is skipped.
			if (task.resp.getTribe() != null) {
				tribe = dbCenter.upsertTribe(task.resp.getTribe());
			} else {
				tribe = dbCenter.searchTribe(task.tribeId);
			}
			
			for (SimpleInfoBean info : (List<SimpleInfoBean>)task.resp.getSinfos()) {
				dbCenter.upsertContact(info);
			}
			
			// The returned map is looked up by topic id below. A mapping whose topic is not in the
			// map is skipped without being reported.
			Map map = dbCenter.upsertTopics(task.resp.getTopics());
			
			// New lists are created only on a 200 response, so the getters return null until one
			// arrives.
			task.adds = new LinkedList();
			task.updates = new LinkedList();
			task.removes = new LinkedList();
			for (TTMapBean ttmap : (List<TTMapBean>)task.resp.getTtMap()) {
				long tid = ttmap.getTribeId();
				long topicId = ttmap.getTopicId();
				long createtime = ttmap.getCreateTime();
				if (ttmap.getTtStatus() == 1) {
					TopicEntity topic = (TopicEntity) map.get(topicId);
					if (topic != null) {
						TopicEntity nTopic = new TopicEntity(topic);
						nTopic.setNowTribeId(tid);
						
						dbCenter.upsertMapTLId(ttmap, topic.getLocalId());
						
						// The offset itself is excluded. With offset 1000, a mapping created at
						// 1500 counts as an add, and one created at 1000 or earlier counts as an
						// update.
						if (createtime > task.offset) {
							// add
							task.adds.add(nTopic);
						} else {
							// update
							task.updates.add(nTopic);
						}
					}
				} else {
					TopicEntity topic = dbCenter.searchTopicTId(topicId);
					if (topic != null) {
						if (topic.getTribeId() == tid) {
							// 原创贴，删除topic表中记录
							dbCenter.deleteTopicTId(topicId);
						} else {
							// When the topic's own tribe id differs from the mapping's,
							// deleteMapTTId is called with both ids and the topic is not deleted.
							dbCenter.deleteMapTTId(tid, topicId);
						}

						// Removals are reported as "tribeId&topicId" strings, e.g. "7&42". Topics
						// not found locally are not reported.
						task.removes.add(tid+"&"+topicId);
					}
					
				}
			}
			
			// The stored up time only moves forward. With upTime 2000, a new offset of 1800 is
			// ignored.
			if (tribe != null && task.resp.getNewOffset()>tribe.getUpTime()) {
				dbCenter.updateTribeData(task.tribeId, task.resp.getNewOffset(), null);
			}
			
		}
	}
	
	public void onError(GetNewTopicsTask task, Exception ex) {
		
	}
}
