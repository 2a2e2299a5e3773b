/*
 * Main-thread handler for the reset-password screen. It takes code 0 for success and code 1 for
 * failure with text, the codes that ResetPwTaskCallback and SetPasswordTaskCallback send. Every
 * message first ends the submit button's loading state, whatever its code.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ToastHelper;

class ResetPasswordHandler extends Handler {
    final ResetPasswordActivity activity;

    ResetPasswordHandler(ResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Runs before the switch, so even an unknown code restores the send_password label.
        activity.submitButton.stopLoading(activity.getResources()
                        .getString(R.string.send_password));
        switch (message.what) {
            case 0:
                // On success, type 2 continues to MainActivity, and every other type just closes
                // this screen.
                if (activity.type == 2) {
                    Intent intent = new Intent(
                            activity,
                            MainActivity.class);
                    activity.startActivity(intent);
                }
                else {
                    ActivityStack.getInstance().finishTop();
                }
                break;
            case 1:
                // The object is the server's response text or a local error string, shown as a
                // toast.
                String errors = (String) message.obj;
                ToastHelper toast = new ToastHelper(
                        activity.getApplicationContext(),
                        errors);
                toast.show();
                break;
        }
    }
}
