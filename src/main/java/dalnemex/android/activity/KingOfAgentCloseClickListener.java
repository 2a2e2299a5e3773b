/*
 * Close button for the lord screen.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class KingOfAgentCloseClickListener implements View.OnClickListener {
    final kingOfAgentActivity activity;

    KingOfAgentCloseClickListener(kingOfAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pops the top activity of ActivityStack rather than calling finish on the stored
        // activity.
        ActivityStack.getInstance().finishTop();
    }
}
