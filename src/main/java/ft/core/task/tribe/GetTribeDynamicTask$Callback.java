/*
 * Saves a successful tribe feed response to the local database and fills the task with the result.
 * On status 200 it stores the tribe, the contacts and the topics. It then replaces the tribe's
 * topic mappings with one mapping per stored topic, sorts the topics into task.topics, and records
 * the refresh time and the new offset. Any other status, and any error, leaves both the database
 * and the task unchanged.
 */
package ft.core.task.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.TTMapBean;
import ft.bean.user.SimpleInfoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.TopicEntity;
import ft.core.task.JsonHttpTask;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import wv.common.helper.DateHelper;

public class GetTribeDynamicTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public GetTribeDynamicTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	public void onResult(GetTribeDynamicTask task) {
		if (task.resp.getStatus() == 200) {
			// 保存群信息
			task.tribe = dbCenter.upsertTribe(task.resp.getTribe());

			// 保存联系人信息
			for (SimpleInfoBean ib : (List<SimpleInfoBean>) task.resp.getSinfos()) {
				dbCenter.upsertContact(ib);
			}

			// 保存动态
			List<TopicDetailBean> es = task.resp.getTopics();
			// The values of the returned map drive the mapping loop below; its keys are not read
			// here.
			Map<Long, TopicEntity> map = dbCenter.upsertTopics(es);

			// 删除该群原有的旧映射数据
			dbCenter.deleteMapTId(task.tribeId);

			// 更新映射数据
			task.topics = new LinkedList();
			// Each stored topic gets one mapping row, using its create time for both time fields,
			// and is tagged with this tribe before it is added to the task's list.
			for (TopicEntity e : map.values()) {
				TTMapBean mb = new TTMapBean(task.tribeId, e.getTopicId(), //
						e.getCreateTime(), e.getCreateTime(), e.getUid(), 1);
				dbCenter.upsertMapTLId(mb, e.getLocalId());
				e.setNowTribeId(task.tribeId);
				task.topics.add(e);
			}

			// 排序
			Collections.sort(task.topics, TopicEntity.TOPIC_DESC);

			// 更新群数据的时间与偏移值
			dbCenter.updateTribeData(task.tribeId, DateHelper.curTime(), task.resp.getNewOffset());
			return;
		}
	}

	public void onError(GetTribeDynamicTask task, Exception e) {

	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetTribeDynamicTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetTribeDynamicTask) task, e);
	}
}
