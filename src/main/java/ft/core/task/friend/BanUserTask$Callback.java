/*
 * Applies the result of banning a user to the local database, and restores the contact on failure.
 * On status 200 it stores the returned black entry, removes the friend detail and sets the contact
 * to level -1. A status other than 200, or an error, calls rollbackData instead.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.task.JsonHttpTask;

public class BanUserTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public BanUserTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((BanUserTask) task);
	}

	public void onResult(BanUserTask task) {
		if (task.resp.getStatus() != 200) {
			// error status
			rollbackData(task.uid);
		} else {
			dbCenter.upsertBlack(task.resp.getBlack());
			dbCenter.deleteFd(task.uid);
			dbCenter.updateContactFd(task.uid, -1, -1000000, null);
		}
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((BanUserTask) task, e);
	}

	public void onError(BanUserTask task, Exception e) {
		rollbackData(task.uid);
	}

	protected void rollbackData(long uid) {
		// Rollback removes the black entry and restores the contact's level and grade from the
		// stored friend detail, or sets level 0 if there is none.
		dbCenter.deleteBlack(uid);
		FriendDetailEntity fdbb = dbCenter.searchFd(uid);
		if (fdbb == null) {
			dbCenter.updateContactFd(uid, 0, -1000000, null);
		} else {
			dbCenter.updateContactFd(uid, fdbb.getLevel(), fdbb.getGrade(),
					null);
		}
	}
}
