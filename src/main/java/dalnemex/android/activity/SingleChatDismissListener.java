/*
 * When the watched dialog is dismissed, it marks the settings as saved and closes the two topmost
 * activities in ActivityStack.
 */
package dalnemex.android.activity;

import android.content.DialogInterface;

import dalnemex.android.activity2.ActivityStack;

class SingleChatDismissListener implements DialogInterface.OnDismissListener {
    final SingleChatSettingActivity activity;

    SingleChatDismissListener(SingleChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is set before the activities close.
        this.activity.settingsSaved = true;
        ActivityStack.getInstance().finishTopActivities(2);
    }
}
