/*
 * Handler that invalidates the TimeProgress view for every message, whatever its what value, so
 * any message triggers a redraw.
 */
package dalnemex.android.component;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final TimeProgress progressView;

    ProgressHandler(TimeProgress timeProgress) {
        this.progressView = timeProgress;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.progressView.invalidate();
    }
}
