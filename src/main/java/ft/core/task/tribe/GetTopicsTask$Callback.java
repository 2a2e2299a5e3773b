/*
 * Processes a GetTopicsTask result with status 200. Contacts and topics are upserted, and mappings
 * with ttStatus 1 are saved. Topics older than the request offset are collected into adds. The new
 * offset then goes into updateTribeData's last argument, where the new-topics callback uses its
 * second. Mappings with any other ttStatus are ignored here, unlike in the new-topics callback.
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

public class GetTopicsTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	public GetTopicsTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetTopicsTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		onError((GetTopicsTask) task, ex);
	}
	
	public void onResult(GetTopicsTask task) {
		if (task.resp.getStatus() == 200) {
			for (SimpleInfoBean info : (List<SimpleInfoBean>)task.resp.getSinfos()) {
				dbCenter.upsertContact(info);
			}
			
			Map map = dbCenter.upsertTopics(task.resp.getTopics());
			
			// adds is created only on a 200 response, so getAdds returns null before then.
			task.adds = new LinkedList();
			for (TTMapBean ttmap : (List<TTMapBean>)task.resp.getTtMap()) {
				long topicId = ttmap.getTopicId();
				long createtime = ttmap.getCreateTime();
				if (ttmap.getTtStatus() == 1) {
					TopicEntity topic = (TopicEntity) map.get(topicId);
					if (topic != null) {
						TopicEntity nTopic = new TopicEntity(topic);
						nTopic.setNowTribeId(ttmap.getTribeId());
						
						// The mapping is saved whether or not the topic is reported below.
						dbCenter.upsertMapTLId(ttmap, topic.getLocalId());
						
						// With offset 1000, a topic created at 999 is added, while one created at
						// 1000 is saved but not reported.
						if (createtime < task.offset) {
							// 只记录比起点offset小的，也就表示是历史话题
							task.adds.add(nTopic);
						}
					}
				}
			}
			
			TribeEntity tribe = dbCenter.searchTribe(task.tribeId);
			if (tribe != null) {
				// The new offset is written whenever the tribe exists, with no comparison against
				// stored data, unlike the new-topics callback.
				dbCenter.updateTribeData(task.tribeId, null, task.resp.getNewOffset());
			}
		}
	}
	
	public void onError(GetTopicsTask task, Exception ex) {
		
	}
}
