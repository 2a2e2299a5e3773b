/*
 * Callback of a posts-between fetch for one failed reply. Its results reach
 * ReplyFailListActivity's handler, which dismisses the progress dialog and then opens the post or
 * shows a toast. Both callbacks cast the task to GetPostsBetweenTask, so the callback must be
 * attached only to that task type.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.entity.tribe.MailEntity;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetPostsBetweenTask;

/**
 * Sends a freshly obtained Message: 0 with the mail on success, 1 with text otherwise.
 */
class ReplyFailListResendTask extends TaskCallback {
	final ReplyFailListActivity activity;

	private final MailEntity mail;

	/**
	 * Obtained afresh for every result or error of this callback.
	 */
	Message message = Message.obtain();

	ReplyFailListResendTask(ReplyFailListActivity activity, MailEntity mail) {
		super();
		this.activity = activity;
		this.mail = mail;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		sendError((GetPostsBetweenTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		sendResult((GetPostsBetweenTask) task);
	}

	public void sendResult(GetPostsBetweenTask task) {
		message = Message.obtain();
		message.obj = mail;
		// Status 200 is success, and the mail rides along. Anything else swaps in the task's
		// response message.
		if (task.getRespStatus() == 200) {
			message.what = 0;
			activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void sendError(GetPostsBetweenTask task, Exception e) {
		// Errors are logged with the exception, then reported like a non-200 result.
		Log.e("ReplyFailListActivity", e.toString(), e);

		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}

}
