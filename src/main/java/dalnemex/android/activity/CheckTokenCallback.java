/*
 * Receives the result of the startup token check and forwards it to the welcome activity's main
 * handler as a message code. Code 0 means the token is accepted, 1 means the server rejected it,
 * and 2 means the request failed.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.CheckTokenTask;

import dalnemex.android.chat.FtCenterController;

class CheckTokenCallback extends TaskCallback {
    final WelcomeActivity activity;

    CheckTokenCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override // ft.core.TaskCallback
    public void onError(JsonHttpTask tk, Exception e) {
        onCheckTokenError((CheckTokenTask) tk, e);
    }

    @Override // ft.core.TaskCallback
    public void onResult(JsonHttpTask tk) {
        onCheckTokenSuccess((CheckTokenTask) tk);
    }

    public void onCheckTokenSuccess(CheckTokenTask tk) {
        Message message = Message.obtain();
        if (tk.getRespStatus() == 200) {
            // Stores the token the activity sent, not a value from the response.
            FtCenterController.getInstance().setTokenBean(this.activity.token);
            this.activity.mainHandler.sendEmptyMessage(0);
            return;
        }
        message.what = 1;
        // The whole task rides along so the receiver can read the server's status and message.
        message.obj = tk;
        this.activity.mainHandler.sendMessage(message);
    }

    public void onCheckTokenError(CheckTokenTask tk, Exception e) {
        Log.e("WelcomeActivity", "checkToken" + e.toString(), e);
        // Posted one second late rather than at once.
        this.activity.mainHandler.sendEmptyMessageDelayed(2, 1000);
    }
}
