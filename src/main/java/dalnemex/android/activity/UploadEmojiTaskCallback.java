/*
 * Turns the result of an emoji upload task into ShowEmojiActivity handler messages. A 200 status
 * sends an empty code 0. Any other status sends code 1 with the task's response text. An error
 * logs the exception and sends code 1 in the same way.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.UploadEmojiTask;

class UploadEmojiTaskCallback extends TaskCallback {
    Message message;
    final ShowEmojiActivity activity;

    UploadEmojiTaskCallback(ShowEmojiActivity activity) {
        this.message = Message.obtain();
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((UploadEmojiTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((UploadEmojiTask) task);
    }

    public void handleResult(UploadEmojiTask task) {
        // Obtained anew on each result so a Message already in the queue is never reused.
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

    public void handleError(UploadEmojiTask task, Exception e) {
        // The exception is only logged, and the toast text comes from the task's response message.
        Log.e("ShowEmojiActivity", e.toString(), e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
