/*
 * Main-thread handler for the feedback submission result. It first hides the progress dialog if it
 * is showing. Code 0 toasts the feedback_success text and closes the top activity, while code 1
 * toasts the String in obj and leaves the screen open for another try.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ToastHelper;

class FeedbackHandler extends Handler {
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Any other code is ignored apart from hiding the dialog.
        switch (msg.what) {
            case 0:
                ToastHelper helper = new ToastHelper(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.feedback_success));
                helper.showToast();
                ActivityStack.getInstance().finishTop();
                break;
            case 1:
                String error = (String) msg.obj;
                ToastHelper baseToast = new ToastHelper(activity.getApplicationContext(), error);
                baseToast.showToast();
                break;
        }
    }
}
