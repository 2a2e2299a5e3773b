/*
 * Routes an add-friend task's outcome to FriendInfoController: status 200 reports the added
 * contact, while any other status or an exception reports an error carrying the task's response
 * message, org type and uid.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.AddFriendTask;

class AddFriendCallback extends TaskCallback
{
	final FriendInfoController owner;
	AddFriendCallback(FriendInfoController owner){
		this.owner = owner;
	}
	/**
	 * Both overrides cast the generic task, so this callback must be attached only to an
	 * AddFriendTask.
	 */
	@Override
	public void onError(JsonHttpTask t, Exception e)
	{
		handleError((AddFriendTask)t,e);
	}
	@Override
	public void onResult(JsonHttpTask t)
	{
		handleResult((AddFriendTask)t);
	}
	public void handleResult(AddFriendTask task)
	{
        if(task.getRespStatus() == 200) {
            owner.notifyFriendAdded(task.getOrgType(), task.getUid(), task.getContact());
        } else {
            owner.notifyAddFriendError(task.getRespMsg(), task.getOrgType(), task.getUid());
        }

	}
	public void handleError(AddFriendTask task, Exception e)
	{
        owner.notifyAddFriendError(task.getRespMsg(), task.getOrgType(), task.getUid());
	}
}
