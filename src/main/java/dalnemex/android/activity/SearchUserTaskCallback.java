/*
 * Callback for a user search started from the submit key. It reports to the owner's activity
 * handler. A 200 status sends code 0 with the found contact. Other statuses send an empty code 3,
 * which shows the empty view. An error logs the exception and sends code 1 with the task's
 * response text.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.SearchUserTask;

class SearchUserTaskCallback extends TaskCallback {
    final SearchSubmitListener owner;
    Message message;
    SearchUserTaskCallback(SearchSubmitListener owner) {
        this.message = Message.obtain();
        this.owner = owner;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((SearchUserTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((SearchUserTask) task);
    }

    public void handleResult(SearchUserTask task) {
        // Obtained anew on each result so that no queued Message is sent twice.
        message = Message.obtain();
        if (task.getRespStatus() == 200) {
            message.what = 0;
            message.obj = task.getContact();
            owner.activity.handler.sendMessage(message);
        }
        else {
            owner.activity.handler.sendEmptyMessage(3);
        }
    }

    /**
     * The exception is logged under the SearchActivity tag, and the user sees only the task's
     * response message.
     */
    public void handleError(SearchUserTask task, Exception e) {
        Log.e("SearchActivity", e.toString(), e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        owner.activity.handler.sendMessage(message);
    }
}
