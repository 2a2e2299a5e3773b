/*
 * Main-thread handler for the emoji upload result, using the codes that UploadEmojiTaskCallback
 * sends. Any message first closes the loading dialog if it is showing. Code 0 cancels the app
 * notification and shows the thank_gift toast. Code 1 shows the error text it carries.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import app.notify.NotificationCenter;
import dalnemex.android.R;
import dalnemex.android.tool.ToastHelper;

class ShowEmojiHandler extends Handler {
    final ShowEmojiActivity activity;

    ShowEmojiHandler(ShowEmojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The null and isShowing checks let this run even when no loading dialog was ever opened.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            case 0:
                NotificationCenter.getInstance().cancel(NotificationCenter.NOTIFICATION_ID);
                ToastHelper toast = new ToastHelper(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.thank_gift));
                toast.show();
                break;
            case 1:
                String errors = (String) message.obj;
                ToastHelper toast2 = new ToastHelper(activity.getApplicationContext(),
                        errors);
                toast2.show();
                break;
        }
    }
}
