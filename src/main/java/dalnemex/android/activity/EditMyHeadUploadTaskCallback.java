/*
 * Converts an UploadEmojiTask outcome for the head editor into a handler Message. HTTP 200 posts
 * code 3 with the new image id in obj and the target slot in arg1, so the handler can either
 * append or replace. Other statuses post code 1 with the server message. Exceptions are logged,
 * reported to Umeng analytics, and also posted as code 1.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.UploadEmojiTask;

import dalnemex.android.application.MyApplication;

class EditMyHeadUploadTaskCallback extends TaskCallback {
    final EditMyHeadActivity activity;
    /**
     * Obtained afresh for every result or error of this callback.
     */
    Message message = Message.obtain();

    /**
     * The slot this upload belongs to; it equals the item count when the add cell was tapped.
     */
    private final int targetIndex;

    EditMyHeadUploadTaskCallback(EditMyHeadActivity activity) {
        this.activity = activity;
        // The callback has to be constructed after the item click listener has set selectedIndex
        // for the slot being uploaded.
        this.targetIndex = activity.selectedIndex;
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
        message = Message.obtain();
        if (task.getRespStatus() == HttpURLConnection.HTTP_OK) {
            message.what = 3;
            message.obj = task.getEmoji().getImageId();
            // selectedIndex is captured when the callback is created, so a click during the
            // upload does not change the target slot.
            message.arg1 = targetIndex;
            activity.handler.sendMessage(message);
        } else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleError(UploadEmojiTask task, Exception e) {
        Log.e("EditMyHeadActivity",
                e.toString(), e);
        MobclickAgent.reportError(MyApplication.appContext, e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
