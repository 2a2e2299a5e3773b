/*
 * Turns the result of a set-password task into ResetPasswordActivity handler messages. It uses the
 * same codes as ResetPwTaskCallback: 0 for success and 1 with text to show. Status 30102 alone
 * gets a local message instead of the server's text. Errors send code 1 with the task's response
 * text and log the exception.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.SetPasswordTask;

import dalnemex.android.R;

class SetPasswordTaskCallback extends TaskCallback {
    final ResetPasswordActivity activity;
    Message message;

    SetPasswordTaskCallback(ResetPasswordActivity activity) {
        this.message = Message.obtain();
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((SetPasswordTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((SetPasswordTask) task);
    }

    public void handleResult(SetPasswordTask task) {
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            activity.handler.sendEmptyMessage(0);
        }
        else if (task.getRespStatus() == 30102) {
            message.what = 1;
            message.obj = activity.getResources()
                    .getString(R.string.reset_password_error_2);
            activity.handler.sendMessage(message);
        }
        else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    /**
     * Logged after the message is queued, under the ResetPasswordActivity tag.
     */
    public void handleError(SetPasswordTask task, Exception e) {
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
        Log.e("ResetPasswordActivity", "setPassword :" + e);
    }
}
