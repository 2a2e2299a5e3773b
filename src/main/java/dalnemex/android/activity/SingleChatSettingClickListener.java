/*
 * Back button for the single chat settings screen.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class SingleChatSettingClickListener implements View.OnClickListener {
    final SingleChatSettingActivity activity;

    SingleChatSettingClickListener(SingleChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pops the top activity of ActivityStack rather than calling finish on the stored
        // activity.
        ActivityStack.getInstance().finishTop();
    }
}
