/*
 * Turns the outcome of an ApplyIcodeTask into a message for MyCodeActivity's handler. Status 200
 * sends what 0 with the task's icode, while another status or a thrown error sends what 1 with the
 * task's response text. MyCodeHandler shows the QR code for what 0, and for what 1 it clears the
 * image and shows a toast.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.ApplyIcodeTask;

class ApplyIcodeCallback extends TaskCallback {
	final MyCodeActivity activity;

	ApplyIcodeCallback(MyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((ApplyIcodeTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((ApplyIcodeTask) task);
	}

	/**
	 * Obtained afresh by each of the result and failure paths.
	 */
	Message message = Message.obtain();

	public void handleResult(ApplyIcodeTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			message.what = 0;
			message.obj = task.getIcode();
			activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleFailure(ApplyIcodeTask task, Exception ex) {
		// The full stack trace is logged here, because the handler message carries only the
		// response text and not the exception.
		Log.e("MyCodeActivity", ex.toString(), ex);
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
