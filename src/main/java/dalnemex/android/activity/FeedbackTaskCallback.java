/*
 * Turns a UserOpinionTask outcome into messages for FeedbackHandler. HTTP 200 posts code 0 with no
 * payload. Any other status, and any exception, posts code 1 carrying the feedback_fail string.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.opinion.UserOpinionTask;

import dalnemex.android.R;

class FeedbackTaskCallback extends TaskCallback {
    final FeedbackActivity activity;

    FeedbackTaskCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((UserOpinionTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((UserOpinionTask) task);
    }

    /**
     * Exceptions are logged, and the user sees the same generic text as for a rejected request.
     */
    public void handleError(UserOpinionTask task, Exception e) {
        Log.e("FeedbackActivity", e.toString(), e);
        Message message = Message.obtain();
        message.obj = activity.getResources().getString(R.string.feedback_fail);
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    public void handleResult(UserOpinionTask task) {
        Message message = Message.obtain();
        if (task.getRespStatus() == HttpURLConnection.HTTP_OK) {
            message.what = 0;
            activity.handler.sendMessage(message);
        } else {
            // The server's response message is not shown; the fixed failure text is used instead,
            // unlike in the editors' callbacks.
            message.obj = activity.getResources().getString(R.string.feedback_fail);
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }
}
