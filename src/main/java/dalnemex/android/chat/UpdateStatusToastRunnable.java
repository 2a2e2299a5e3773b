/*
 * Failure counterpart of UpdateContactRunnable: posts PHOTO_UPDATED with a false flag and the
 * status but no task, then shows the message as a toast.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class UpdateStatusToastRunnable implements Runnable
{
	final FriendInfoController owner;
	/**
	 * Sent as the id argument of PHOTO_UPDATED, the place where the success path sends a contact
	 * id.
	 */
	private final long groupId;
	private final int status;
	private final String message;
	
	UpdateStatusToastRunnable(FriendInfoController owner, long groupId, int status, String message) {
		this.owner = owner;
		this.groupId = groupId;
		this.status = status;
		this.message = message;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.PHOTO_UPDATED, groupId,false, status);
		new ToastHelper(MyApplication.appContext,message).show();
	}
}
