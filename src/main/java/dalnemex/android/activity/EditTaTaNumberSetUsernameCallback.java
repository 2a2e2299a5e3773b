/*
 * Maps a SetUsernameTask outcome onto messages for EditTaTaNumberHandler. HTTP 200 posts code 0
 * carrying the username given at construction, status 30208 posts the empty code 2, and any other
 * status posts code 1 with the server message. Exceptions are logged and also posted as code 1.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.SetUsernameTask;

class EditTaTaNumberSetUsernameCallback extends TaskCallback {
    final EditTaTaNumberActivity activity;
    /**
     * The requested name is kept here because the success message returns it to the caller instead
     * of reading it from the response.
     */
    private final String username;

    // 设置保存的handle信息
    Message message = Message.obtain();

    EditTaTaNumberSetUsernameCallback(EditTaTaNumberActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onError(JsonHttpTask task, Exception e) {
        handleError((SetUsernameTask) task, e);
    }

    @Override
    public void onResult(JsonHttpTask task) {
        handleResult((SetUsernameTask) task);
    }

    public void handleResult(SetUsernameTask task) {
        message = Message.obtain();
        if (task.getRespStatus() == HttpURLConnection.HTTP_OK) {
            message.what = 0;
            message.obj = username;
            activity.handler.sendMessage(message);
        } else if (task.getRespStatus() == 30208) {
            // the user name is already taken
            activity.handler.sendEmptyMessage(2);
        } else {
            message.what = 1;
            message.obj = task.getRespMsg();
            activity.handler.sendMessage(message);
        }
    }

    public void handleError(SetUsernameTask task, Exception e) {
        Log.e("EditTaTaNumberActivity", e.toString(), e);
        message = Message.obtain();
        message.what = 1;
        message.obj = task.getRespMsg();
        activity.handler.sendMessage(message);
    }
}
