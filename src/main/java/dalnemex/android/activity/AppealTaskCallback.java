/*
 * Receives the outcome of the appeal upload task and passes it to the AppealActivity's handler as
 * a Message. A response status of 200 sends an empty message with what 1. Any other status, and
 * any exception, sends what 0 with the task's response message as obj. onResult and onError both
 * cast the task to UserAppealTask before delegating.
 */
package dalnemex.android.activity;

import android.os.Message;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.opinion.UserAppealTask;

/**
 * 投诉回调
 */
class AppealTaskCallback extends TaskCallback {

    final AppealActivity activity;
    /**
     * A fresh Message is obtained for each failure.
     */
    Message message = Message.obtain();

    AppealTaskCallback(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((UserAppealTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((UserAppealTask) task);
    }

    /**
     * 处理投诉结果
     */
    public void handleResult(UserAppealTask task) {
        // A new Message is taken from the pool for each result, because a Message that has been
        // sent is in use by the queue and cannot be sent again.
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            activity.handler.sendEmptyMessage(1);
        } else {
            message.what = 0;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    /**
     * 异常处理
     */
    public void handleError(UserAppealTask task, Exception e) {
        message = Message.obtain();
        message.what = 0;
        // The exception itself is not forwarded; the handler only receives the task's response
        // message.
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }

}
