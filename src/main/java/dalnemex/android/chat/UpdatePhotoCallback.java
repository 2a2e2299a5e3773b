/*
 * Routes a photo-update task's outcome to FriendInfoController: status 200 passes the task itself,
 * its uid and type to notifyPhotoUpdated. Any other status or an exception passes the response
 * message, uid and type to notifyPhotoUpdateError.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.UpdatePhotoTask;

class UpdatePhotoCallback extends TaskCallback
{
	final FriendInfoController owner;
	/**
	 * Set by whoever creates the callback and forwarded unchanged to both notifiers.
	 */
	private final int type;
	
	UpdatePhotoCallback(FriendInfoController owner, int type){
		this.owner = owner;
		this.type = type;
	}
	@Override
	public void onError(JsonHttpTask t, Exception e)
	{
		handleError((UpdatePhotoTask)t,e);
	}
	@Override
	public void onResult(JsonHttpTask t)
	{
		handleResult((UpdatePhotoTask)t);
	}
	public void handleResult(UpdatePhotoTask task)
	{	
		if(task.getRespStatus() == 200) {
            owner.notifyPhotoUpdated(task, task.getUid(), type);
        } else {
            owner.notifyPhotoUpdateError(task.getRespMsg(), task.getUid(), type);
        }
	}
	public void handleError(UpdatePhotoTask task, Exception e)
	{
        owner.notifyPhotoUpdateError(task.getRespMsg(), task.getUid(), type);
	}
}
