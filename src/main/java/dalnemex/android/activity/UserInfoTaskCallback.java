/*
 * Reports the user-info request for PersonInformationActivity. On status 200 it stores the
 * returned user on the activity and posts an empty what 0, and the handler then reveals the info
 * layout and refreshes the tribe and the buttons. Any other status, or an exception, posts what 1
 * with the response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.GetInfoTask;

class UserInfoTaskCallback extends TaskCallback {
    UserInfoTaskCallback(PersonInformationActivity outerInstance) {
        // Replaced by a fresh Message for every outcome reported.
        message = android.os.Message.obtain();
        activity = outerInstance;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleFailure((GetInfoTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleSuccess((GetInfoTask) task);
    }

    public void handleSuccess(GetInfoTask task) {
        message = android.os.Message.obtain();
        if (task.getRespStatus() == 200) {
            // The user is stored before the message is posted, so the value is already in place
            // when the handler's case 0 runs.
            activity.userDetail = task.getUser();
            activity.handler.sendEmptyMessage(0);
        } else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleFailure(GetInfoTask task, Exception e) {
        Log.e("PersonInformationActivity", e.toString(), e);
        message = android.os.Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }

    android.os.Message message;
    final PersonInformationActivity activity;
}
