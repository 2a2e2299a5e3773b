/*
 * Play/stop button for vibration playback. While vibrating, it restores the play icon, stops the
 * progress timer, cancels the vibration and clears vibrating. Otherwise it shows the stop icon and
 * calls startVibration. Any exception is logged through ALog at level 2 with the tag VibratorView.
 */
package dalnemex.android.component;

import android.view.View;

import ft.common.ALog;

import dalnemex.android.chat.VibratorController;
import dalnemex.android.R;

class VibratorToggleListener implements View.OnClickListener {
    final VibratorView vibratorView;

    VibratorToggleListener(VibratorView vibratorView) {
        this.vibratorView = vibratorView;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.vibratorView.vibrating) {
                this.vibratorView.rightButton.setImageResource(R.drawable.vibrate_play);
                this.vibratorView.stopProgressTimer();
                VibratorController.getInstance().cancelVibration();
                this.vibratorView.vibrating = false;
                return;
            }
            this.vibratorView.rightButton.setImageResource(R.drawable.vibrate_stop);
            this.vibratorView.startVibration();
        } catch (Exception e) {
            ALog.log(2, "VibratorView", e);
        }
    }
}
