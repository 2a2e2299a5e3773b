/*
 * Stores a friend's new ps in the local contact record once the server answers with status 200;
 * any other status leaves the database untouched, and onError does nothing.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class UpdateFriendPsTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((UpdateFriendPsTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((UpdateFriendPsTask) task);
	}
	
	public UpdateFriendPsTask$Callback(FtDbCenter dbCenter) {
		this.dbCenter = dbCenter;
	}
	
	public void onResult(UpdateFriendPsTask task) {
		if(task.resp.getStatus() != 200)
			return;
		
		dbCenter.updateContactFd(task.uid, null, null, task.ps);
	}

	public void onError(UpdateFriendPsTask task, Exception e) {
		
	}
}
