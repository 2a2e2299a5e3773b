/*
 * Writes the outcome of an ignore request to the local database: status 200 stores the flag in the
 * contact record, while any other status or an exception calls rollbackData instead.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class IgnoreUserTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((IgnoreUserTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((IgnoreUserTask) task);
	}
	
	public IgnoreUserTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	public void onResult(IgnoreUserTask task) {
		if(task.resp.getStatus() != 200) {
			rollbackData(task.uid, task.isIgnore);
			return;
		}
		
		dbCenter.updateContactFlag(task.uid, null, null, task.isIgnore, null);
	}

	public void onError(IgnoreUserTask task, Exception e) {
		// Writes back the opposite of the requested flag, so a request for 1 restores 0 and a
		// request for 0 restores 1.
		rollbackData(task.uid, (task.isIgnore + 1) % 2);
	}
	
	protected void rollbackData(long uid, int ignoreFlags) {
		dbCenter.updateFd(uid, null, ignoreFlags);
	}
}
