/*
 * Turns an UploadEmojiTask outcome into a handler Message for the expression editor. HTTP 200
 * posts code 3 carrying the new image id in obj, which the handler appends to the grid. Other
 * statuses post code 1 with the server's response message. Exceptions are logged, reported to
 * Umeng analytics with the application context, and also posted as code 1.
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

class EditMyExpressionUploadTaskCallback extends TaskCallback {
    final EditMyExpressionActivity activity;

    /**
     * Obtained afresh for every result or error of this callback.
     */
    Message message = Message.obtain();

    EditMyExpressionUploadTaskCallback(EditMyExpressionActivity activity) {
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
        message = Message.obtain();
        if (task.getRespStatus() == HttpURLConnection.HTTP_OK) {
            message.what = 3;
            // The handler's code 3 branch casts this obj to Long, so getImageId has to yield a
            // long value.
            message.obj = task.getEmoji().getImageId();
            activity.handler.sendMessage(message);
        } else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleError(UploadEmojiTask task, Exception e) {
        Log.e("EditMyExpressionActivity",
                e.toString(), e);
        // Unlike the delete callback, upload failures are also sent to MobclickAgent.
        MobclickAgent.reportError(MyApplication.appContext, e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
