/*
 * Records a vibration by touch. ACTION_DOWN (0) marks the view ready and vibrates with the pattern
 * {0, 5000}. ACTION_UP (1) and ACTION_CANCEL (3) clear ready and cancel the vibration.
 */
package dalnemex.android.component;

import android.view.MotionEvent;
import android.view.View;

import dalnemex.android.chat.VibratorController;

class VibratorTouchListener implements View.OnTouchListener {
    final VibratorView vibratorView;

    VibratorTouchListener(VibratorView vibratorView) {
        this.vibratorView = vibratorView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case 0:
                this.vibratorView.ready = true;
                // An elapsedTime of 0 means no recording has started yet, so only the first press
                // sets the start time and starts the vibrate timer.
                if (this.vibratorView.elapsedTime == 0) {
                    this.vibratorView.elapsedTime = System.currentTimeMillis();
                    this.vibratorView.startVibrateTimer();
                }
                long[] pattern = new long[]{0, 5000};
                // Cancelling first makes each press restart the vibration instead of stacking on a
                // running one.
                VibratorController.getInstance().cancelVibration();
                VibratorController.getInstance().vibrateNow(0, pattern, -1, false);
                // Only the down event is consumed; up and cancel return false.
                consumed = true;
                break;
            case 1:
                this.vibratorView.ready = false;
                VibratorController.getInstance().cancelVibration();
                break;
            case 3:
                this.vibratorView.ready = false;
                VibratorController.getInstance().cancelVibration();
                break;
        }
        return consumed;
    }
}
