/*
 * Runs the lord screen's replies on the handler's thread. Every message first ends the pending
 * state: the loading dialog is dismissed if it is showing, and both the action and apply buttons
 * are enabled again. Then the code picks what follows. Callbacks such as GetUpLordCallback post
 * codes here, and the code numbers must match on both sides.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.tool.ToastHelper;
import app.notify.NotificationCenter;

class KingOfAgentHandler extends Handler {
    final kingOfAgentActivity activity;

    KingOfAgentHandler(kingOfAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every code, including unknown ones, so a reply never leaves the buttons locked.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        if (!this.activity.actionButton.isEnabled()) {
            this.activity.actionButton.setEnabled(true);
        }
        if (!this.activity.applyButton.isEnabled()) {
            this.activity.applyButton.setEnabled(true);
        }
        String errorMsg;
        // 0 refreshes the tribe, 1 toasts the server message, 2 shows a fixed error toast, 3 the
        // impeachment's success toast, 4 resets the avatar and redraws the lord view.
        switch (msg.what) {
            case 0:
                // Asks observers of the popupDialog notification to react before the tribe is
                // refreshed.
                NotificationCenter.getInstance().postNotification(NotificationCenter.popupDialog, null);
                this.activity.refreshTribe();
                return;
            case 1:
                // The sender must put a String in obj, or the cast throws.
                errorMsg = (String) msg.obj;
                new ToastHelper(this.activity.getApplicationContext(), errorMsg).show();
                return;
            case 2:
                new ToastHelper(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.warning_string_retry)).show();
                return;
            case 3:
                new ToastHelper(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.tipAgentComplainSuccess)).show();
                return;
            case 4:
                // Resets the avatar to the default image before updateLordView fills in the new
                // lord.
                this.activity.avatarView.setImageResource(R.drawable.default_img);
                NotificationCenter.getInstance().postNotification(NotificationCenter.popupDialog, null);
                this.activity.updateLordView();
                return;
            default:
                return;
        }
    }
}
