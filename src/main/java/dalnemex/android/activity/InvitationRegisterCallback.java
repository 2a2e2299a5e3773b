/*
 * Handles the reply to an InvitationRegisterTask for MessageCodeActivity. Status 200 saves the
 * token, sets a first-sign-in flag and sends the empty message 4. Status 30101 sends what 0 with
 * the code_error string. Any other status, and any thrown error, sends what 0 with the task's
 * response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.InvitationRegisterTask;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.prefs.PrefsCache;

class InvitationRegisterCallback extends TaskCallback {
	final MessageCodeActivity activity;

	Message message = Message.obtain();

	InvitationRegisterCallback(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((InvitationRegisterTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((InvitationRegisterTask) task);
	}

	public void handleFailure(InvitationRegisterTask task, Exception ex) {
		Log.e("MessageCode:invitationRegister", ex.toString());
		message = Message.obtain();
		message.what = 0;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}

	public void handleResult(InvitationRegisterTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			FtCenterController.getInstance().setTokenBean(task.getToken());
			// The flag key joins the token's uid and firstSignin with an underscore, so uid 1001
			// gives the key 1001_firstSignin, set to true in the info prefs.
			PrefsCache.getInstance()
					.getPrefs("info", 0, activity)
					.setBoolean(
							task.getToken().getUid() + "_"
									+ "firstSignin", true);
			// For what 4, MessageCodeHandler keeps the register dialog open and starts InitService
			// with type 3.
			activity.handler.sendEmptyMessage(4);
		} else if (task.getRespStatus() == 30101) {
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
}
