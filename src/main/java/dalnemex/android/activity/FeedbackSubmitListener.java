/*
 * Submit button for the feedback screen: hides the soft keyboard and then asks the activity to
 * submit the feedback.
 */
package dalnemex.android.activity;

import android.view.View;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.submitFeedback();
    }
}
