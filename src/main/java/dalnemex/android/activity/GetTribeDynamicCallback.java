/*
 * Handles the tribe-details request. On status 200 it reloads the tribe record from the local
 * database into the screen's tribe field and signals what 3; a non-200 status or an exception
 * sends what 1 with the response message.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetTribeDynamicTask;
import dalnemex.android.chat.FtCenterController;

class GetTribeDynamicCallback extends TaskCallback {
	final PersonTribeActivity activity;
	Message message = Message.obtain();

	GetTribeDynamicCallback(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		handleFailure((GetTribeDynamicTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleSuccess((GetTribeDynamicTask) task);
	}

	public void handleSuccess(GetTribeDynamicTask task) {
		this.message = Message.obtain();
		if (task.getRespStatus() == 200) {
			// The tribe is reloaded by the contact's object id before the message is queued, so
			// the handler already sees the new record when it handles what 3.
			this.activity.tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb().searchTribe(this.activity.contact.getObjectId());
			this.activity.handler.sendEmptyMessage(3);
		} else {
			// Failures here use what 1, not the 7 used by the topic callbacks, so the handler can
			// tell a failed tribe refresh from a failed topic load.
			this.message.what = 1;
			this.message.obj = task.getRespMsg();
			this.activity.handler.sendMessage(this.message);
		}
	}

	public void handleFailure(GetTribeDynamicTask task, Exception e) {
		Log.e("PersonTribeActivity", e.toString(), e);
		this.message = Message.obtain();
		this.message.what = 1;
		this.message.obj = task.getRespMsg();
		this.activity.handler.sendMessage(this.message);
	}
}
