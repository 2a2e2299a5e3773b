/*
 * Posts FRIEND_DELETED for a chat id with the flags true and false, then shows the given message
 * as a toast through the application context.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class DeleteChatToastRunnable implements Runnable
{
	final FriendInfoController owner;
	private final long chatId;
	private final String message;
	
	DeleteChatToastRunnable(FriendInfoController owner, long chatId, String message) {
		this.owner = owner;
		this.chatId = chatId;
		this.message = message;
	}
	@Override
	public void run()
	{
		// The last flag is false here, while DeleteNotificationRunnable posts the same
		// notification with true in that place.
		NotificationCenter.getInstance().postNotification(NotificationCenter.FRIEND_DELETED, chatId, true, false);
		new ToastHelper(MyApplication.appContext,message).show();
	}
}
