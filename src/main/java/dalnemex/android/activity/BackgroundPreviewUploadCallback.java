/*
 * Key callback that starts setting the chat background from the activity's objectId and imagePath
 * behind a progress dialog, or reports failure and closes the top activity.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.chat.ChatController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ToastHelper;

class BackgroundPreviewUploadCallback implements KeyCallback {
    final BackgroundPreviewActivity activity;

    BackgroundPreviewUploadCallback(BackgroundPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String key) {
        // objectId 0 is treated as failure: a toast is shown and the top activity closes instead of
        // setting the background.
        if (this.activity.objectId != 0L) {
            // The dialog is built on first use and reused afterwards.
            if (this.activity.progressDialog == null) {
                this.activity.progressDialog = new SquareDialog(this.activity, R.style.dialog);
            }
            this.activity.progressDialog.show();
            // The selected key is not used. This method leaves the dialog showing and does not
            // dismiss it.
            ChatController.getInstance().setBackground(this.activity.objectId, this.activity.imagePath);
        } else {
            new ToastHelper(MyApplication.appContext, this.activity.getString(R.string.chat_background_failed)).show();
            ActivityStack.getInstance().finishTop();
        }
    }

}
