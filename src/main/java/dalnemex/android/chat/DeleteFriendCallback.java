/*
 * Routes a delete-friend task's outcome to FriendInfoController: status 200 removes the chat for
 * the task's uid locally, and any other status or an exception reports an error with the response
 * message and uid.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.DeleteFriendTask;

class DeleteFriendCallback extends TaskCallback
{
	final FriendInfoController owner;
	DeleteFriendCallback(FriendInfoController owner){
		this.owner = owner;
	}
	@Override
	public void onError(JsonHttpTask t, Exception e)
	{
		handleError((DeleteFriendTask)t,e);
	}
	@Override
	public void onResult(JsonHttpTask t)
	{
		handleResult((DeleteFriendTask)t);
	}
	/**
	 * Local removal happens only once the response status is 200, so a failed request leaves the
	 * local chat in place.
	 */
	public void handleResult(DeleteFriendTask task)
	{
		if(task.getRespStatus() == 200) {
            owner.removeChatLocally(task.getUid());
        } else {
            owner.notifyFriendError(task.getRespMsg(), task.getUid());
        }
	}
	public void handleError(DeleteFriendTask task, Exception e)
	{
        owner.notifyFriendError(task.getRespMsg(), task.getUid());
	}
}
