/*
 * Applies the reply of an add-friends-by-mobile request to the local database through FtDbCenter,
 * and fills the task's contacts list. The JsonHttpTask overloads cast the task to
 * AddFriendByMobileTask and pass it to the typed overloads. A status other than 200 leaves the
 * database and contacts unchanged, and errors do nothing.
 */
package ft.core.task.friend;

import ft.bean.friend.FriendBean;
import ft.bean.other.FriendDetailBean;
import ft.bean.other.UserDetailBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

import java.util.LinkedList;
import java.util.List;

public class AddFriendByMobileTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;

	public AddFriendByMobileTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((AddFriendByMobileTask) task);
	}

	public void onResult(AddFriendByMobileTask task) {
		if (task.resp.getStatus() != 200) {
			return;
		}

		// update db
		task.contacts = new LinkedList();
		for (UserDetailBean udb : (List<UserDetailBean>) task.resp.getUsers()) {
			dbCenter.upsertContact(udb);
			dbCenter.upsertUd(udb);
		}
		for (FriendDetailBean fdb : (List<FriendDetailBean>) task.resp.getList()) {
			dbCenter.upsertFd(fdb);
			dbCenter.deleteBlack(fdb.getToUid());
			dbCenter.updateContactFd(fdb.getToUid(), fdb.getLevel(),
					fdb.getGrade(), fdb.getPsName());
			task.contacts.add(dbCenter.searchContact(fdb.getToUid()));
		}
		for (FriendBean fb : (List<FriendBean>) task.resp.getChange()) {
			// A changed friend with level above 1 keeps and updates its friend detail. Any other
			// level deletes the detail and resets the contact to level 0.
			if (fb.getLevel() > 1) {
				dbCenter.updateContactFd(fb.getToUid(), fb.getLevel(),
						fb.getGrade(), null);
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
		onError((AddFriendByMobileTask) task, e);
	}

	public void onError(AddFriendByMobileTask task, Exception e) {
	}
}
