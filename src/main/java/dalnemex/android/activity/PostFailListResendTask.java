/*
 * Callback of a new-topics fetch started for a failed topic. It turns the task outcome into a
 * message for PostFailListActivity's handler, which dismisses the progress dialog and acts on it.
 * Both onResult and onError cast the task to GetNewTopicsTask, so the callback must be attached
 * only to that task type.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetNewTopicsTask;
import dalnemex.android.item.TopicItem;

/**
 * Sends a freshly obtained Message to the activity handler: 0 with the item on success, 1 with
 * text otherwise.
 */
class PostFailListResendTask extends TaskCallback {
	final PostFailListActivity activity;

	private final TopicItem failedItem;

	/**
	 * Obtained afresh for every result or error of this callback.
	 */
	Message message = Message.obtain();

	PostFailListResendTask(PostFailListActivity activity, TopicItem failedItem) {
		super();
		this.activity = activity;
		this.failedItem = failedItem;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		sendError((GetNewTopicsTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		sendResult((GetNewTopicsTask) task);
	}

	public void sendResult(GetNewTopicsTask task) {
		message = Message.obtain();
		message.obj = failedItem;
		// Only status 200 counts as success. Any other status replaces the item with the task's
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

	public void sendError(GetNewTopicsTask task, Exception e) {
		// The exception is logged. The user then sees the task's response message through the
		// handler, as for a non-200 result.
		Log.e("PostFailListActivity", e.toString(), e);

		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
