/*
 * Click handler that finishes whichever activity is on top of ActivityStack; it does not use the
 * clicked view or its own activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class BackgroundPreviewCloseListener implements View.OnClickListener {
    final BackgroundPreviewActivity activity;


    BackgroundPreviewCloseListener(BackgroundPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }

}
