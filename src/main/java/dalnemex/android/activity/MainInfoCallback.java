/*
 * Turns the outcome of a GetInfoByIcodeTask into MainActivity handler messages. Status 200 sends
 * what 0 with the returned contact, which opens that person's page. Other statuses and exceptions
 * send what 1 with the response text for a toast.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.GetInfoByIcodeTask;

class MainInfoCallback extends TaskCallback {
	final MainActivity activity;
	/**
	 * This Message is obtained afresh for every result of this callback.
	 */
	Message message = Message.obtain();

	MainInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception exception) {
		handleInfoError((GetInfoByIcodeTask) task, exception);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleInfoResult((GetInfoByIcodeTask) task);
	}

	public void handleInfoError(GetInfoByIcodeTask task, Exception exception) {
		Log.e("MainActivity", task.toString(), exception);
		// A new Message is needed per call because a Message that is already queued cannot be sent
		// a second time.
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}

	/**
	 * Only status 200 counts as success; every other status is routed to the same toast path as an
	 * exception.
	 */
	public void handleInfoResult(GetInfoByIcodeTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			message.what = 0;
			message.obj = task.getContact();
			activity.handler.sendMessage(message);
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}
}
