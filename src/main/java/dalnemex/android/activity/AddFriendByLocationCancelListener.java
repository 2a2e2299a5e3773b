/*
 * Closes the topmost activity on the app's ActivityStack when the cancel button is clicked,
 * instead of calling finish on the activity passed in.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

/**
 * 取消按钮监听器
 */
class AddFriendByLocationCancelListener implements View.OnClickListener {
    final AddFriendByLocationActivity activity;

    AddFriendByLocationCancelListener(AddFriendByLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
