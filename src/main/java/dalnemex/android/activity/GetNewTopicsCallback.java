/*
 * Turns the result of a new-topics request into a message for the tribe screen's handler. Status
 * 200 sends an empty what 0; any other status, or a thrown request, sends what 7 carrying the
 * task's response message.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetNewTopicsTask;

class GetNewTopicsCallback extends TaskCallback {
	final PersonTribeActivity activity;
	/**
	 * A fresh Message is obtained for every error report from this callback.
	 */
	Message message = Message.obtain();

	GetNewTopicsCallback(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleFailure((GetNewTopicsTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleSuccess((GetNewTopicsTask) task);
	}

	public void handleSuccess(GetNewTopicsTask task) {
		// Takes a new Message each time, because one already handed to the handler belongs to its
		// queue and must not be changed or sent again.
		this.message = Message.obtain();
		if (task.getRespStatus() == 200) {
			this.activity.handler.sendEmptyMessage(0);
		} else {
			this.message.what = 7;
			this.message.obj = task.getRespMsg();
			this.activity.handler.sendMessage(this.message);
		}
	}

	public void handleFailure(GetNewTopicsTask task, Exception e) {
		// The exception is logged with its stack trace under the tribe screen's tag before the
		// error message goes out.
		Log.e("PersonTribeActivity", e.toString(), e);
		this.message = Message.obtain();
		this.message.what = 7;
		this.message.obj = task.getRespMsg();
		this.activity.handler.sendMessage(this.message);
	}
}
