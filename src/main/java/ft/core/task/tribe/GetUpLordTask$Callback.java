/*
 * On a status-200 up-lord response, updates the tribe row for task.tribeId through updateTribe. It
 * passes the current time in two places, and zeros and null for the other fields. Other statuses
 * and errors do nothing.
 */
package ft.core.task.tribe;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

import wv.common.helper.DateHelper;

public class GetUpLordTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public GetUpLordTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	public void onResult(GetUpLordTask task) {
		if (task.resp.getStatus() == 200) {
			dbCenter.updateTribe(task.tribeId, DateHelper.curUtime(), 0L, 0L, DateHelper.curUtime(), 0, null);
		}
	}

	public void onError(GetUpLordTask task, Exception e) {

	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetUpLordTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetUpLordTask) task, e);

	}
}
