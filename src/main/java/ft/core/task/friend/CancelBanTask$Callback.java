/*
 * Applies the result of lifting a ban to the local database. Status 200 deletes the black entry
 * and sets the contact to level 0. A status other than 200, or an error, calls rollbackData.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class CancelBanTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public CancelBanTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((CancelBanTask) task);
	}

	public void onResult(CancelBanTask task) {
		if (task.resp.getStatus() != 200) {
			// error status
			rollbackData(task.uid);
		} else {
			dbCenter.deleteBlack(task.uid);
			dbCenter.updateContactFd(task.uid, 0, -1000000, null);
		}
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((CancelBanTask) task, e);
	}

	public void onError(CancelBanTask task, Exception e) {
		rollbackData(task.uid);
	}

	protected void rollbackData(long uid) {
		// Rollback marks the black entry again and returns the contact to level -1, the same level
		// a successful ban sets.
		dbCenter.updateBlack(uid, null, Integer.valueOf(1));
		dbCenter.updateContactFd(uid, -1, -1000000, null);
	}
}
