/*
 * Routes the result of a ComplainLordTask to the kingOfAgentActivity handler. A 200 status sends
 * code 3, and any other status sends code 1 with the system_busy string. An exception sends code 1
 * with the task's response message, and the error is then logged.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.opinion.ComplainLordTask;

import dalnemex.android.R;

/**
 * 投诉回调
 */
class ComplainTaskCallback2 extends TaskCallback {
    final kingOfAgentActivity activity;
    /**
     * Obtained afresh by the non-200 path and by the error path.
     */
    Message message = Message.obtain();

    ComplainTaskCallback2(kingOfAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleComplainError((ComplainLordTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        ComplainLordTask t = (ComplainLordTask) task;
        handleComplainResult(t);
    }

    /**
     * 处理投诉返回结果
     */
    public void handleComplainResult(ComplainLordTask task) {
        // A Message that has already been sent to a handler cannot be queued again, so each call
        // takes a fresh one.
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            activity.handler.sendEmptyMessage(3);
        } else {
            message.what = 1;
            // Non-200 statuses show a generic busy text, not the server's response message.
            message.obj = activity.getResources().getString(R.string.system_busy);
            activity.handler.sendMessage(message);
        }
    }

    /**
     * 处理投诉返回异常信息
     */
    public void handleComplainError(ComplainLordTask task, Exception e) {
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);

        // Logged after the message has been queued, so the UI update does not wait on logging.
        Log.e("kingOfAgentActivity", e.toString(), e);
    }
}
