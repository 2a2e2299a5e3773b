/*
 * On a 200 status, stores the single contact and the topic detail from a GetTopicTask response.
 * The stored TopicEntity is placed in the task's topic field. onError does nothing.
 */
package ft.core.task.tribe;

import ft.bean.other.TopicDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetTopicTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	public GetTopicTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetTopicTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		onError((GetTopicTask) task, ex);
	}
	
	public void onResult(GetTopicTask task) {
		if (task.resp.getStatus() == 200) {
			dbCenter.upsertContact(task.resp.getSinfo());
			
			TopicDetailBean td = task.resp.getTopic();
			
			// topic stays null for any other status, so getTopic then returns null.
			task.topic = dbCenter.upsertTopic(td);
		}
	}
	
	public void onError(GetTopicTask task, Exception ex) {
		
	}
}
