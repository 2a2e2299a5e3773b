/*
 * Reset button handler: it stops the progress timer and vibration if a playback is running. It
 * then clears the recorded points, resets the progress bar and shows the hint again, so a new
 * pattern can be recorded.
 */
package dalnemex.android.component;

import android.view.View;

import dalnemex.android.chat.VibratorController;

class VibratorResetListener implements View.OnClickListener {
    final VibratorView vibratorView;

    VibratorResetListener(VibratorView vibratorView) {
        this.vibratorView = vibratorView;
    }

    @Override
    public void onClick(View v) {
        if (this.vibratorView.vibrating) {
            this.vibratorView.stopProgressTimer();
            VibratorController.getInstance().cancelVibration();
            this.vibratorView.vibrating = false;
        }
        this.vibratorView.vibratorPoints.clear();
        this.vibratorView.progressBar.reset();
        this.vibratorView.setHintVisible(true);
    }
}
