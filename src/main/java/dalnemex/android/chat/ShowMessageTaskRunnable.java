/*
 * Main-thread runnable for a failed chat operation, which posts CHAT_OPERATION_RESULT with the
 * tribe id and false, then shows the message as a toast.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class ShowMessageTaskRunnable implements Runnable {

	final ChatController owner;
	private final long tribeId;
	private final String message;

	ShowMessageTaskRunnable(ChatController owner, long tribeId, String message) {
		this.owner = owner;
		this.tribeId = tribeId;
		this.message = message;
	}

	@Override
	public void run() {
		// Unlike the success post from NotifyStateRunnable, no third value follows the flag.
		NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_OPERATION_RESULT, this.tribeId, false);
		new ToastHelper(MyApplication.appContext, this.message).show();
	}
}
