/*
 * When the watched dialog is dismissed, marks the group chat settings activity to skip saving and
 * then closes the top two activities on the ActivityStack.
 */
package dalnemex.android.activity;

import android.content.DialogInterface;

import dalnemex.android.activity2.ActivityStack;

class GroupChatSettingDismissListener implements android.content.DialogInterface.OnDismissListener{
    final GroupChatSettingActivity activity;

    GroupChatSettingDismissListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is set before the stack call, so it is already true while those activities
        // finish.
        activity.skipSave = true;
        ActivityStack.getInstance().finishTopActivities(2);
    }
}
