/*
 * Relays a DeleteEmojiTask outcome to the head editor's handler. An HTTP 200 status posts code 2
 * with the index in arg1, which the handler passes to removeExtraItem. Other statuses and
 * exceptions post code 1 with the task's response message; exceptions are first logged under the
 * head activity's tag.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.DeleteEmojiTask;

class EditMyHeadDeleteTaskCallback extends TaskCallback {
    final EditMyHeadActivity activity;
    /**
     * Forwarded unchanged as arg1, and the handler treats it as an extra-item index.
     */
    private final int index;

    /**
     * Obtained afresh for every result or error, because a queued Message cannot be sent again.
     */
    Message message = Message.obtain();

    EditMyHeadDeleteTaskCallback(EditMyHeadActivity activity, int index) {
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
        Log.e("EditMyHeadActivity",
                e.toString(), e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
