/*
 * Close button for the transmit address screen.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class TransmitAddressCloseClickListener implements View.OnClickListener {
    final TransmitAddressActivity activity;

    TransmitAddressCloseClickListener(TransmitAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pops the top activity of ActivityStack rather than calling finish on the stored
        // activity.
        ActivityStack.getInstance().finishTop();
    }
}
