/*
 * On status 200, writes the returned friend data to the stored friend detail and loads that row
 * back onto the task. Failed replies and exceptions are ignored.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class GetGradeDetailTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;

	public GetGradeDetailTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((GetGradeDetailTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((GetGradeDetailTask) task, e);
	}

	public void onResult(GetGradeDetailTask task) {
		if (task.resp.getStatus() != 200)
			return;
		dbCenter.updateFd(task.resp.getFriend2());
		// The row is looked up by the task's own uid after the update, so friend holds the stored
		// state, not the bean from the reply.
		task.friend = dbCenter.searchFd(task.uid);
	}

	public void onError(GetGradeDetailTask task, Exception e) {

	}
}
