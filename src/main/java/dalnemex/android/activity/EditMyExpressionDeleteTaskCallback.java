/*
 * Receives the outcome of a DeleteEmojiTask and turns it into a Message for the expression
 * screen's handler. An HTTP 200 status posts code 2 with the deleted index in arg1, so the handler
 * removes that item. Any other status, or an exception, posts code 1 with the task's response
 * message, which the handler shows as a toast.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.DeleteEmojiTask;

class EditMyExpressionDeleteTaskCallback extends TaskCallback {
    final EditMyExpressionActivity activity;
    /**
     * Index of the emoji being deleted, forwarded unchanged as arg1.
     */
    private final int index;
    
    /**
     * Obtained afresh for every result or error, because a queued Message cannot be sent again.
     */
    Message message = Message.obtain();

    EditMyExpressionDeleteTaskCallback(EditMyExpressionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((DeleteEmojiTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((DeleteEmojiTask) task);
    }

    public void handleResult(DeleteEmojiTask task) {
        message = Message.obtain();
        // The response status alone decides success.
        if (task.getRespStatus() == HttpURLConnection.HTTP_OK) {
            message.what = 2;
            message.arg1 = index;
            activity.handler.sendMessage(message);
        } else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleError(DeleteEmojiTask task, Exception e) {
        // Errors are logged under the activity's tag before the handler is told.
        Log.e("EditMyExpressionActivity",
                e.toString(), e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
