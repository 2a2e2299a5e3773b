/*
 * Close button for the feedback screen: hides the soft keyboard and closes the top activity via
 * ActivityStack without submitting anything.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class FeedbackCloseListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        ActivityStack.getInstance().finishTop();
    }
}
