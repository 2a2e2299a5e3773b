/*
 * Reports the result of a GradeTask to the intimacy settings handler. On status 200 it stores the
 * returned contact on the activity and then sends what 2. On any other status, or an exception, it
 * sends what 3.
 */
package dalnemex.android.activity;

import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.GradeTask;

class IntimacySettingGradeCallback extends TaskCallback {
	final IntimacySettingActivity activity;

	IntimacySettingGradeCallback(IntimacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(JsonHttpTask task, Exception exception) {
		handleGradeError((GradeTask) task, exception);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		handleGradeResult((GradeTask) task);
	}

	public void handleGradeResult(GradeTask task) {
		if (task.getRespStatus() == 200) {
			// This is stored before the message is sent because the handler's case 2 reads
			// activity.contact for the notification and the success text.
			activity.contact = task.getContact();
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}

	public void handleGradeError(GradeTask task, Exception exception) {
		Log.e("IntimacySettingActivity", exception.toString(), exception);
		activity.handler.sendEmptyMessage(3);
	}
}
