/*
 * Close button for the transmit screen.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class TransmitClickListener implements View.OnClickListener {
    final TransmitActivity activity;

    TransmitClickListener(TransmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pops the top activity of ActivityStack rather than calling finish on the stored
        // activity.
        ActivityStack.getInstance().finishTop();
    }
}
