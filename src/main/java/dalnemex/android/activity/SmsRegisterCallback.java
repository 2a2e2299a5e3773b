/*
 * Handles an SmsRegisterTask reply for MessageCodeActivity. Status 200 saves the token, marks
 * first sign-in in the info prefs and sends the empty message 4. Status 401 shows the code_error
 * string. Any other status, and any thrown error, shows the task's response text, all of these
 * through what 0.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.SmsRegisterTask;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.prefs.PrefsCache;

class SmsRegisterCallback extends TaskCallback {
	final MessageCodeActivity activity;

	/**
	 * A fresh Message is obtained for every result or error and filled by its path.
	 */
	Message message = Message.obtain();

	SmsRegisterCallback(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((SmsRegisterTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((SmsRegisterTask) task);
	}

	public void handleResult(SmsRegisterTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {

			FtCenterController.getInstance().setTokenBean(task.getToken());
			// The key is the token's uid followed by _firstSignin; for example, uid 42 stores
			// 42_firstSignin as true.
			PrefsCache.getInstance()
					.getPrefs("info", 0, activity)
					.setBoolean(
							task.getToken().getUid() + "_"
									+ "firstSignin", true);

			// Unlike the what 1 that SmsLoginCallback sends, what 4 keeps the register dialog open
			// in MessageCodeHandler while it starts InitService with type 3.
			activity.handler.sendEmptyMessage(4);

		} else if (task.getRespStatus() == 401) {
			message.what = 0;
			message.obj = activity.getResources().getString(
					R.string.code_error);
			activity.handler.sendMessage(message);
		} else {
			message.what = 0;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleFailure(SmsRegisterTask task, Exception ex) {
		Log.e("MessageCode:smsRegister", ex.toString());
		message = Message.obtain();
		message.what = 0;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
