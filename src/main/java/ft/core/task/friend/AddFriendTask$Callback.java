/*
 * Writes the outcome of a single add-friend request into the local database and onto the task's
 * contact. On status 200 it upserts the user and the friend detail. It copies level, grade and
 * name into both the stored contact and the returned ContactEntity, and removes the blacklist
 * entry for the requested uid. Any other status, and any error, changes nothing.
 */
package ft.core.task.friend;

import ft.bean.friend.FriendBean;
import ft.bean.other.FriendDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

import java.util.List;

public class AddFriendTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public AddFriendTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((AddFriendTask) task);
	}

	public void onResult(AddFriendTask task) {
		if (task.resp.getStatus() != 200) {
			return;
		}

		// fuid
		task.contact = dbCenter.upsertContact(task.resp.getUser());
		dbCenter.upsertUd(task.resp.getUser());
		FriendDetailBean fdb = task.resp.getFriend();
		dbCenter.upsertFd(fdb);
		dbCenter.updateContactFd(fdb.getToUid(), fdb.getLevel(), fdb.getGrade(),
				fdb.getPsName());
		task.contact.setLevel(fdb.getLevel());
		task.contact.setGrade(fdb.getGrade());
		task.contact.setPsName(fdb.getPsName());
		dbCenter.deleteBlack(task.uid);

		// fuids
		for (FriendBean fb : (List<FriendBean>) task.resp.getChangeFriends()) {
			if (fb.getLevel() > 1) {
				dbCenter.updateContactFd(fb.getToUid(), fb.getLevel(), fb
						.getGrade(), null);
				dbCenter.updateFd(fb);
			} else {
				dbCenter.deleteFd(fb.getToUid());
				dbCenter.updateContactFd(fb.getToUid(), 0,
						-1000000, null);
			}
		}
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((AddFriendTask) task, e);
	}

	public void onError(AddFriendTask task, Exception e) {
	}
}
