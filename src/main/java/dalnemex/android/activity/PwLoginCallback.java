/*
 * Receives the password login result and turns it into a message code for the sign-in activity's
 * handler. Status 200 stores the returned token and sends 0. Status 30202 sends 3, which
 * SignInHandler answers with the appeal dialog. Any other status, or a failed request, sends 2
 * with the server message, which is shown as a toast.
 */
package dalnemex.android.activity;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.PwLoginTask;

import dalnemex.android.chat.FtCenterController;

class PwLoginCallback extends TaskCallback {
    final SignInActivity activity;
    Message message;

    PwLoginCallback(SignInActivity activity) {
        this.message = Message.obtain();
        this.activity = activity;
    }

    @Override // ft.core.TaskCallback
    public void onError(JsonHttpTask tk, Exception e) {
        onLoginError((PwLoginTask) tk, e);
    }

    @Override // ft.core.TaskCallback
    public void onResult(JsonHttpTask tk) {
        onLoginResult((PwLoginTask) tk);
    }

    public void onLoginResult(PwLoginTask tk) {
        this.message = Message.obtain();
        if (tk.getRespStatus() == 200) {
            // The token must be stored before code 0 starts the init service, which runs with it.
            FtCenterController.getInstance().setTokenBean(tk.getToken());
            this.activity.handler.sendEmptyMessage(0);
        } else if (tk.getRespStatus() == 30202) {
            this.activity.handler.sendEmptyMessage(3);
        } else {
            this.message.what = 2;
            this.message.obj = tk.getRespMsg();
            this.activity.handler.sendMessage(this.message);
        }
    }

    /**
     * A failed request is reported exactly like a refusal, code 2, so the user sees the same toast
     * path.
     */
    public void onLoginError(PwLoginTask tk, Exception e) {
        this.message = Message.obtain();
        this.message.what = 2;
        this.message.obj = tk.getRespMsg();
        this.activity.handler.sendMessage(this.message);
        Log.e("SignInActivity", "pwLogin :" + e, e);
    }
}
