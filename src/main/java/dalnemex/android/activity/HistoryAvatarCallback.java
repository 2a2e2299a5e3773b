/*
 * Forwards GetPhotosTask callbacks to the history-avatar handler. A 200 status posts what 0 with
 * the task itself. Any other status or an exception posts what 1 with the response message. A
 * fresh Message is obtained before each send because a sent Message cannot be sent again.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.GetPhotosTask;

class HistoryAvatarCallback extends TaskCallback{
	private final HistoryAvatarActivity activity;
	/**
	 * This initial Message is replaced before every send.
	 */
	Message message = Message.obtain();

	HistoryAvatarCallback(HistoryAvatarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleError((GetPhotosTask) task, e);
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((GetPhotosTask) task);
	}
	
	public void handleResult(GetPhotosTask task) {
		message = Message.obtain();
		if(task.getRespStatus() == 200) {
			message.what = 0;
			message.obj = task;
			activity.handler.sendMessage(message);	
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleError(GetPhotosTask task, Exception e) {
		// The error is logged with its stack trace before the failure message is posted.
		Log.e("HistoryAvatarActivity", e.toString(), e);
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
