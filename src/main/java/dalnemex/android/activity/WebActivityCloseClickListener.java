/*
 * Close button for the web screen.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class WebActivityCloseClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebActivityCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pops the top activity of ActivityStack rather than calling finish on the stored
        // activity.
        ActivityStack.getInstance().finishTop();
    }
}
