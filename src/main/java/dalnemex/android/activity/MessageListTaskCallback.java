/*
 * Reports the result of a GetPostsBetweenTask, run for one mail, back to MessageListActivity's
 * handler. Status 200 sends what 0 with the mail captured at construction, which
 * MessageListHandler uses to open the post. Another status, or a thrown error, sends what 1 with
 * the task's response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.entity.tribe.MailEntity;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetPostsBetweenTask;

class MessageListTaskCallback extends TaskCallback {
	final MessageListActivity activity;

	private final MailEntity mail;

	Message message = Message.obtain();

	MessageListTaskCallback(MessageListActivity activity, MailEntity mail) {
		this.activity = activity;
		this.mail = mail;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((GetPostsBetweenTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((GetPostsBetweenTask) task);
	}

	public void handleResult(GetPostsBetweenTask task) {
		message = Message.obtain();
		// obj starts as the mail and is overwritten with the response text on the non-200 branch.
		message.obj = mail;
		if (task.getRespStatus() == 200) {
			message.what = 0;
			activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleFailure(GetPostsBetweenTask task, Exception e) {
		Log.e("MessageListActivity", e.toString(), e);
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
