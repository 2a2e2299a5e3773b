/*
 * Reports the outcome of sending one topic to the tribe screen's handler, with the sent TopicItem
 * as obj in both paths: what 9 on status 200, what 10 on any other status or on an exception.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.SendTopicTask;
import dalnemex.android.item.TopicItem;

class SendTopicCallback extends TaskCallback {
	final PersonTribeActivity activity;
	private final TopicItem item;

	SendTopicCallback(PersonTribeActivity activity, TopicItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleFailure((SendTopicTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleSuccess((SendTopicTask) task);
	}

	public void handleSuccess(SendTopicTask task) {
		// A new Message for each report, since a sent Message belongs to the handler's queue.
		Message message = Message.obtain();
		message.obj = this.item;
		if (task.getRespStatus() == 200) {
			message.what = 9;
		} else {
			message.what = 10;
		}
		this.activity.handler.sendMessage(message);
	}

	public void handleFailure(SendTopicTask task, Exception e) {
		// An exception is logged with its stack trace, then reported like a non-200 status.
		Log.e("PersonTribeActivity", e.toString(), e);
		Message message = Message.obtain();
		message.obj = this.item;
		message.what = 10;
		this.activity.handler.sendMessage(message);
	}
}
