/*
 * Turns the result of a reset-password task into handler messages for ResetPasswordActivity. A 200
 * status sends an empty code 0. Other statuses send code 1 with the task's response text. An error
 * sends the same code 1 message and also logs the exception.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.ResetPwTask;

class ResetPwTaskCallback extends TaskCallback {
    final ResetPasswordActivity activity;
    Message message;

    ResetPwTaskCallback(ResetPasswordActivity activity) {
        this.message = Message.obtain();
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((ResetPwTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((ResetPwTask) task);
    }

    public void handleResult(ResetPwTask task) {
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            activity.handler.sendEmptyMessage(0);
        }
        else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleError(ResetPwTask task, Exception e) {
        // The toast text comes from the task's response message, not from the exception, which
        // only goes to the log.
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
        Log.e("ResetPasswordActivity", "resetPw :" + e);
    }
}
