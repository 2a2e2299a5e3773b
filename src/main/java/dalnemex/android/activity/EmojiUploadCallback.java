/*
 * Task callback for an emoji upload. It turns the outcome into a message for the chat activity's
 * handler: what 2 with the request id and the task on status 200, otherwise what 1 with the
 * response message.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.UploadEmojiTask;

class EmojiUploadCallback extends TaskCallback {
	final ChatActivity activity;
	private final int requestId;
	/**
	 * A fresh Message is obtained for every result or error of this callback.
	 */
	Message message = Message.obtain();

	EmojiUploadCallback(ChatActivity activity, int requestId) {
		this.activity = activity;
		this.requestId = requestId;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		// These casts require the callback to be used only with UploadEmojiTask; any other task
		// type throws ClassCastException.
		handleError((UploadEmojiTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((UploadEmojiTask) task);
	}

	public void handleResult(UploadEmojiTask task) {
		// A sent Message is owned by the queue, so a new one is obtained before every send instead
		// of reusing the field's earlier value.
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			message.what = 2;
			// arg1 carries the request id from construction, so the handler can match the result
			// to its request.
			message.arg1 = requestId;
			message.obj = task;
			activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleError(UploadEmojiTask task, Exception e) {
		// An error is reported the same way as a non-200 reply: what 1 with the task's response
		// message.
		Log.e("ChatActivity", e.toString(), e);
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
