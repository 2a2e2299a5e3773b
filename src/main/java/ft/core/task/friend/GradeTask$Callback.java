/*
 * Handles the reply to a grade change. On status 200 it loads the target contact, writes the new
 * level and grade to the contact row, the in-memory contact and the friend detail. It then applies
 * the other friendships the reply lists as changed. Failed replies and exceptions change nothing.
 */
package ft.core.task.friend;

import ft.bean.friend.FriendBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

import java.util.List;

public class GradeTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;

	public GradeTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GradeTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GradeTask) task, e);
	}

	public void onResult(GradeTask task) {
		if (task.resp.getStatus() != 200)
			return;
		task.contact = dbCenter.searchContact(task.uid);
		FriendBean fb = task.resp.getFriend();
		// The update uses the uid from the reply's friend bean, while the contact is looked up by
		// task.uid.
		dbCenter.updateContactFd(fb.getToUid(), fb.getLevel(), fb.getGrade(),
				null);
		task.contact.setLevel(fb.getLevel());
		task.contact.setGrade(fb.getGrade());
		dbCenter.updateFd(fb);

		for (FriendBean b : (List<FriendBean>) task.resp.getChangeFriends()) {
			// A changed friend keeps its friendship only when its level is above 1. For example, a
			// friend with level 1 has its detail deleted and its contact reset to level 0 and
			// grade -1000000.
			if (b.getLevel() > 1) {
				dbCenter.updateContactFd(b.getToUid(), b.getLevel(), b.getGrade(),
						null);
				dbCenter.updateFd(b);
			} else {
				// 不再是好友
				dbCenter.deleteFd(b.getToUid());
				dbCenter.updateContactFd(b.getToUid(), 0, -1000000, null);
			}
		}
	}

	public void onError(GradeTask task, Exception e) {

	}
}
