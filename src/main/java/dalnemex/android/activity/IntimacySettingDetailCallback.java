/*
 * Turns the outcome of a GetGradeDetailTask into messages on the activity's handler. Status 200
 * sends what 0 with the task itself. Any other status, or an exception, sends what 1 with the
 * response text for a toast. Posting through the handler runs the follow-up on the thread that
 * owns that handler.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.GetGradeDetailTask;

class IntimacySettingDetailCallback extends TaskCallback {
	final IntimacySettingActivity activity;
	/**
	 * A fresh Message is obtained for every result of this callback.
	 */
	Message message = Message.obtain();

	IntimacySettingDetailCallback(IntimacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception exception) {
		handleDetailError((GetGradeDetailTask) task, exception);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleDetailResult((GetGradeDetailTask) task);
	}

	public void handleDetailResult(GetGradeDetailTask task) {
		// A new Message is needed per call because a Message that is already queued cannot be sent
		// again.
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			message.what = 0;
			message.obj = task;
			activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleDetailError(GetGradeDetailTask task, Exception exception) {
		// The exception is only logged here; the user sees the task's response text through what
		// 1.
		Log.e("IntimacySettingActivity", exception.toString(), exception);
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
