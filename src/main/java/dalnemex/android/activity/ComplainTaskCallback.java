/*
 * Turns the result of a complain-user task into a message for the report activity's handler. A 200
 * status sends an empty message with code 1. Any other status, or an error, sends code 0 with the
 * task's response text as the object.
 */
package dalnemex.android.activity;

import android.os.Message;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.opinion.ComplainUserTask;

class ComplainTaskCallback extends TaskCallback {
    final ReportActivity activity;
    Message message;

    ComplainTaskCallback(ReportActivity activity) {
    	// A fresh Message is obtained in each handler method as well, so a message already queued
    	// is never sent a second time.
    	this.message = Message.obtain();
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((ComplainUserTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((ComplainUserTask) task);
    }

    public void handleResult(ComplainUserTask task) {
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            activity.handler.sendEmptyMessage(1);
        }
        else {
            message.what = 0;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    /**
     * The exception is not put into the message; the shown text always comes from the task's
     * response message.
     */
    public void handleError(ComplainUserTask task, Exception e) {
        message = Message.obtain();
        message.what = 0;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
