/*
 * Applies the result of removing a friend to the local database. Status 200 deletes the friend
 * detail and sets the contact to level 0. A status other than 200, or an error, calls
 * rollbackData.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.task.JsonHttpTask;

public class DeleteFriendTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public DeleteFriendTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((DeleteFriendTask) task);
	}

	public void onResult(DeleteFriendTask task) {
		if (task.resp.getStatus() != 200) {
			// error status
			rollbackData(task.uid);
		} else {
			dbCenter.deleteFd(task.uid);
			dbCenter.updateContactFd(task.uid, 0, -1000000, null);
		}
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((DeleteFriendTask) task, e);
	}

	public void onError(DeleteFriendTask task, Exception e) {
		rollbackData(task.uid);
	}

	protected void rollbackData(long uid) {
		// Rollback copies level and grade from the stored friend detail back to the contact. If no
		// detail exists, the contact is left as it is.
		FriendDetailEntity fd = dbCenter.searchFd(uid);
		if (fd != null) {
			dbCenter.updateContactFd(uid, fd.getLevel(), fd.getGrade(), null);
		}
	}
}
