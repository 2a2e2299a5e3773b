/*
 * Passes ReqResetPwTask results to the account screen's handler. Status 200 sends what 0 carrying
 * the task's icode. Any other status or an exception sends what 1 carrying the response message. A
 * fresh Message is obtained before each send because a sent Message cannot be sent again.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.ReqResetPwTask;

class ResetPasswordCallback extends TaskCallback{
	private final AcountAndSaveActivity activity;
	Message message = Message.obtain();

	ResetPasswordCallback(AcountAndSaveActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleError((ReqResetPwTask) task, e);
	}
	
	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((ReqResetPwTask) task);
	}
	
	public void handleResult(ReqResetPwTask task) {
		message = Message.obtain();
		if(task.getRespStatus() == 200) {
			message.what = 0;
			message.obj = task.getIcode();
			activity.handler.sendMessage(message);	
		} else {
			message.what = 1;
			message.obj = task.getRespMsg();
			activity.handler.sendMessage(message);
		}
	}

	public void handleError(ReqResetPwTask task, Exception e) {
		message = Message.obtain();
		message.what = 1;
		message.obj = task.getRespMsg();
		activity.handler.sendMessage(message);
		// Logging happens after the message is posted, so the handler may already be processing
		// the error.
		Log.e("AcountAndSaveActivity", "ReqResetPwTask: " + e);
	}
}
