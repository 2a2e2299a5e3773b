/*
 * On a status-200 tribe-info response, stores the tribe through upsertTribe and keeps the returned
 * entity on the task for getTribe; other statuses do nothing.
 */
package ft.core.task.tribe;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetTribeInfoTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public GetTribeInfoTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	public void onResult(GetTribeInfoTask task) {
		if (task.resp.getStatus() == 200) {
			// 保存群信息
			task.tribe = dbCenter.upsertTribe(task.resp.getTribe());
		}
	}

	/**
	 * Errors leave the task's tribe unchanged.
	 */
	public void onError(GetTribeInfoTask task, Exception e) {
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetTribeInfoTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetTribeInfoTask) task, e);
	}
}
