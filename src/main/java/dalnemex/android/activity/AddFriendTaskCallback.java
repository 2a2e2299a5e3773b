/*
 * Turns the result of an invite-code lookup task into a Message for the add-friend activity's
 * handler. what 0 carries the found contact and what 1 carries the server's response text. Both
 * the error path and the result path cast the task to the lookup task type.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.GetInfoByIcodeTask;

class AddFriendTaskCallback extends TaskCallback {
    AddFriendTaskCallback(AddFriendActivity outerInstance) {
        // Replaced by a fresh Message for every outcome reported.
        message = android.os.Message.obtain();
        activity = outerInstance;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleFailure((GetInfoByIcodeTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleSuccess((GetInfoByIcodeTask) task);
    }

    public void handleFailure(GetInfoByIcodeTask task, Exception e) {
        Log.e("AddFriendActivity", task.toString(), e);
        // A Message passed to sendMessage belongs to the queue until it is handled and must not be
        // sent a second time, so each outcome takes a new one.
        message = android.os.Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }

    public void handleSuccess(GetInfoByIcodeTask task) {
        message = android.os.Message.obtain();
        // Only status 200 counts as success. Any other status is reported with what 1, the same as
        // an exception.
        if (task.getRespStatus() == 200) {
            message.what = 0;
            message.obj = task.getContact();
            activity.handler.sendMessage(message);
        } else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    android.os.Message message;
    final AddFriendActivity activity;
}
