/*
 * Handles the reply to a follow or unfollow request. On status 200 it writes the requested follow
 * value for the user into the local friend data. On any other status, or on an exception, it
 * writes the opposite value instead.
 */
package ft.core.task.friend;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class FollowFriendTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter = null;
	public FollowFriendTask$Callback(FtDbCenter center) {
		dbCenter = center;
	}
	@Override
	public void onResult(JsonHttpTask task) {
		onResult((FollowFriendTask)task);
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((FollowFriendTask)task, e);
	}
	
	public void onResult(FollowFriendTask task) {
		if(task.resp.getStatus()!=200) {
			// (isFollow+1)%2 swaps 0 and 1. For example, a request with isFollow 1 is rolled back
			// by writing 0.
			rollbackData(task.uid, (task.isFollow+1)%2);
		} else {
			dbCenter.updateFd(task.uid, null, task.isFollow);
		}
	}
	
	public void onError(FollowFriendTask task, Exception e) {
		rollbackData(task.uid, (task.isFollow+1)%2);
	}
	
	protected void rollbackData(long uid, int isFollow) {
		dbCenter.updateFd(uid, null, isFollow);
	}
}
