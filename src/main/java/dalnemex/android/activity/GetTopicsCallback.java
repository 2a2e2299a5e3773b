/*
 * Reports the topic-list request to the tribe screen's handler. Status 200 sends an empty what 2;
 * any other status, or an exception, sends what 7 with the task's response message as obj.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetTopicsTask;

class GetTopicsCallback extends TaskCallback {
	final PersonTribeActivity activity;
	Message message = Message.obtain();

	GetTopicsCallback(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleFailure((GetTopicsTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleSuccess((GetTopicsTask) task);
	}

	/**
	 * Only the status is checked here; on success the message carries no data.
	 */
	public void handleSuccess(GetTopicsTask task) {
		this.message = Message.obtain();
		if (task.getRespStatus() == 200) {
			this.activity.handler.sendEmptyMessage(2);
		} else {
			this.message.what = 7;
			this.message.obj = task.getRespMsg();
			this.activity.handler.sendMessage(this.message);
		}
	}

	/**
	 * An exception is logged with its stack trace, then reported exactly like a non-200 status.
	 */
	public void handleFailure(GetTopicsTask task, Exception e) {
		Log.e("PersonTribeActivity", e.toString(), e);
		this.message = Message.obtain();
		this.message.what = 7;
		this.message.obj = task.getRespMsg();
		this.activity.handler.sendMessage(this.message);
	}
}
