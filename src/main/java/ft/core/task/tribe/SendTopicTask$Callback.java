/*
 * Finishes a SendTopicTask: a 200 response stores the server's topic detail and topic maps under
 * the local id, patches the in-memory TopicEntity and notifies the listener center, while any
 * other status or an exception goes to failHandle. Both entry points reload t.topic by t.localId
 * first and do nothing when that row is missing.
 */
package ft.core.task.tribe;

import ft.bean.other.TopicDetailBean;
import ft.bean.tribe.TTMapBean;
import ft.core.FtListenerCenterImpl;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;

public class SendTopicTask$Callback extends TaskCallback {

	private FtDbCenter				dbCenter;
	private FtListenerCenterImpl	lsnCenter;



	public SendTopicTask$Callback(FtDbCenter dbCenter, FtListenerCenterImpl lsnCenter) {
		this.dbCenter = dbCenter;
		this.lsnCenter = lsnCenter;
	}



	@Override
	public void onResult(JsonHttpTask task) {
		onResult((SendTopicTask) task);
	}



	public void onResult(SendTopicTask t) {

		t.topic = dbCenter.searchTopicLId(t.localId);

		if (t.topic != null) {
			if (t.resp.getStatus() == 200) {
				TopicDetailBean td = t.resp.getTopic();

				dbCenter.updateTopicLId(t.localId, td);

				t.topic.setTopicId(td.getTopicId());
				t.topic.setCreateTime(td.getCreateTime());
				// The server's creation time also seeds the last-post and last-praise times of the
				// new topic.
				t.topic.setLastPostTime(td.getCreateTime());
				t.topic.setLastPraiseTime(td.getCreateTime());
				t.topic.setStatus(1);
				t.topic.setRelateUidArray(td.getContent().getRelateUidArray());
				t.topic.setContent(td.getContent().getContent());

				t.ttMaps = new LinkedList();
				List<TTMapBean> maps = t.resp.getTtMaps();
				for (TTMapBean tt : maps) {
					dbCenter.upsertMapTLId(tt, t.localId);
				}

				lsnCenter.onSendTopicResult(t.topic);

			} else {
				failHandle(t, null);
			}
		}
	}



	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((SendTopicTask) task, e);
	}



	public void onError(SendTopicTask t, Exception e) {
		t.topic = dbCenter.searchTopicLId(t.localId);
		if (t.topic != null) {
			failHandle(t, e);
		}
	}



	public void failHandle(SendTopicTask t, Exception e) {
		dbCenter.updateTopicLId(t.localId, -1);
		t.topic.setStatus(-1);

		// Unlike the post callback, the fail count is raised on every failure, with no check for
		// an earlier one.
		dbCenter.setFailTopicCount(1, true);

		if (e == null) {
			lsnCenter.onSendTopicFail(t.topic);
		} else {
			lsnCenter.onSendTopicFail(t.topic, e);
		}
	}

}
