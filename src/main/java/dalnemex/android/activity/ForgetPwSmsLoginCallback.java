/*
 * Maps the result of a ForgetPwSmsLoginTask onto handler messages for MessageCodeActivity. Status
 * 200 stores the token in FtCenterController, keeps the returned icode on the activity and sends
 * what 2. Statuses 30101, 30205, 30201 and 30202 become what 0 with the message_code_error string,
 * what 5, what 5 and what 6. Any other status, and any thrown error, sends what 0 with the task's
 * response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.ForgetPwSmsLoginTask;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;

class ForgetPwSmsLoginCallback extends TaskCallback {
	final MessageCodeActivity activity;

	/**
	 * Each handler path replaces this with a freshly obtained Message before filling and sending
	 * it, so a sent message is not filled again.
	 */
	Message message = Message.obtain();

	ForgetPwSmsLoginCallback(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((ForgetPwSmsLoginTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((ForgetPwSmsLoginTask) task);
	}

	public void handleResult(ForgetPwSmsLoginTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			FtCenterController.getInstance().setTokenBean(task.getToken());
			message.what = 2;
			// icodeBean is assigned before the message is sent, so it is already set when the
			// handler processes what 2.
			activity.icodeBean = task.getIcode();
			activity.handler.sendMessage(message);
		} else if (task.getRespStatus() == 30101) {
			message.what = 0;
			message.obj = activity.getResources().getString(
					R.string.message_code_error);
			activity.handler.sendMessage(message);
		} else if (task.getRespStatus() == 30205) {
			message.what = 5;
			activity.handler.sendMessage(message);
		} else if (task.getRespStatus() == 30201) {
			message.what = 5;
			activity.handler.sendMessage(message);
		} else if (task.getRespStatus() == 30202) {
			message.what = 6;
			activity.handler.sendMessage(message);
		} else {
			message.what = 0;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleFailure(ForgetPwSmsLoginTask task, Exception ex) {
		Log.e("MessageCode:smsLogin", ex.toString());
		message = Message.obtain();
		message.what = 0;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
