/*
 * Handles the reply to an SMS request for MessageCodeActivity. Every path sends what 0, so the
 * handler only shows a toast. Status 200 stores the returned captchas as expectedHash and toasts
 * the sended string. Another status toasts send_fail, and a thrown error toasts the task's
 * response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.ReqSmsTask;

import dalnemex.android.R;

class ReqSmsCallback extends TaskCallback {
	final MessageCodeActivity activity;

	Message message = Message.obtain();

	ReqSmsCallback(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception ex) {
		handleFailure((ReqSmsTask) task, ex);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((ReqSmsTask) task);
	}

	public void handleResult(ReqSmsTask task) {
		message = Message.obtain();
		if (task.getRespStatus() == 200) {
			// expectedHash is set only on status 200; other outcomes leave any earlier value in
			// place.
			activity.expectedHash = task.getCaptchas();
			message.what = 0;
			message.obj = activity.getResources().getString(R.string.sended);
			activity.handler.sendMessage(message);
		} else {
			message.what = 0;
			message.obj = activity.getResources().getString(R.string.send_fail);
			activity.handler.sendMessage(message);
		}
	}

	public void handleFailure(ReqSmsTask task, Exception ex) {
		Log.e("MessageCode:reqSms", ex.toString());
		message = Message.obtain();
		message.what = 0;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
	}
}
