/*
 * Close button for the group chat settings screen: closes the top activity via ActivityStack, and
 * the activity it holds is not read.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class GroupChatSettingCloseListener implements android.view.View.OnClickListener {
    final GroupChatSettingActivity activity;

    GroupChatSettingCloseListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
