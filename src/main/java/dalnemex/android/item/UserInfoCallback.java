/*
 * Receives the result of the user info request that UserSpan starts and turns it into a Message
 * for the header view's handler. The dialog and navigation work therefore run on that handler's
 * thread. Success becomes what 1 with the contact; any other status, or an exception, becomes what
 * 0 with a text to show.
 */
package dalnemex.android.item;

import android.os.Message;

import ft.common.ALog;
import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.GetInfoTask;

import dalnemex.android.R;

/**
 * Obtains a fresh Message for every result or error, because a Message can be sent only once.
 */
class UserInfoCallback extends TaskCallback {
	final UserSpan userSpan;

	UserInfoCallback(UserSpan userspan1) {
		super();
		userSpan = userspan1;
		message = Message.obtain();
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		// The cast assumes this callback is registered only for a GetInfoTask, as UserSpan does.
		handleError((GetInfoTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleResult((GetInfoTask) task);
	}

	public void handleResult(GetInfoTask task) {
		message = Message.obtain();
		// Only status 200 counts as success; any other status forwards the server's response
		// message.
		if (task.getRespStatus() == 200) {
			message.what = 1;
			message.obj = task.getContact();
			userSpan.headerView.handler.sendMessage(message);
		} else {
			message.what = 0;
			message.obj = task.getRespMsg();
			userSpan.headerView.handler.sendMessage(message);
		}
	}

	public void handleError(GetInfoTask task, Exception e) {
		// The exception is logged, and the user is shown the generic network error string instead.
		ALog.log(2, "postHeadView", e.toString(), e);
		message = Message.obtain();
		message.what = 0;
		message.obj = userSpan.headerView.activity.getResources().getString(
				R.string.network_error);
		userSpan.headerView.handler.sendMessage(message);
	}

	Message message;
}
