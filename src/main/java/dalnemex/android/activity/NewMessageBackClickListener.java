/*
 * Back button of the new-message notification screen. It finishes the top activity of
 * ActivityStack instead of calling finish on the held activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class NewMessageBackClickListener implements View.OnClickListener {
    NewMessageBackClickListener(NewMessageNotificationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onClick(View view) {
        ActivityStack.getInstance().finishTop();
    }

    final NewMessageNotificationActivity activity;
}
