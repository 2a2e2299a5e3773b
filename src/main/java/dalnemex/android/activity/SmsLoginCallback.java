/*
 * Maps an SmsLoginTask result onto MessageCodeActivity's handler codes. Status 200 saves the token
 * and sends the empty message 1, which MessageCodeHandler turns into an InitService start with
 * type 2. Status 30101 toasts the message_code_error string, 30205 and 30201 give what 5, and
 * 30202 gives what 6. Other statuses, and thrown errors, toast the task's response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.SmsLoginTask;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;

class SmsLoginCallback extends TaskCallback {
	final MessageCodeActivity activity;

	Message message = Message.obtain();

	SmsLoginCallback(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((SmsLoginTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((SmsLoginTask) task);
	}

	public void handleResult(SmsLoginTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			FtCenterController.getInstance().setTokenBean(task.getToken());
			activity.handler.sendEmptyMessage(1);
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

	public void handleFailure(SmsLoginTask task, Exception ex) {
		Log.e("MessageCode:smsLogin", ex.toString());
		message = Message.obtain();
		message.what = 0;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
