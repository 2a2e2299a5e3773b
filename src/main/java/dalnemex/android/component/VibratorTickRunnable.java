/*
 * Runs on the main handler for each progress-timer tick. While progressTimer is set, it measures
 * the time since startTime. Below 5000 ms it posts VIBRATOR_TICK with that delta; at 5000 ms or
 * more it stops playback.
 */
package dalnemex.android.component;

import app.notify.NotificationCenter;

import dalnemex.android.chat.VibratorController;

class VibratorTickRunnable implements Runnable {
    final VibratorTickTask task;

    VibratorTickRunnable(VibratorTickTask vibratorTickTask) {
        this.task = vibratorTickTask;
    }

    @Override
    public void run() {
        // A tick that runs once progressTimer is null does nothing.
        if (this.task.vibratorView.progressTimer != null) {
            long delta = System.currentTimeMillis() - this.task.vibratorView.startTime;
            // At 5000 ms or more the timer stops, vibrating is cleared and the vibration
            // cancelled; for example, 5100 ms posts no tick.
            if (((float) delta) > 5000.0f) {
                this.task.vibratorView.stopProgressTimer();
                this.task.vibratorView.vibrating = false;
                VibratorController.getInstance().cancelVibration();
            } else if (((float) delta) == 5000.0f) {
                this.task.vibratorView.stopProgressTimer();
                this.task.vibratorView.vibrating = false;
                VibratorController.getInstance().cancelVibration();
            } else {
                NotificationCenter.getInstance().postNotification(NotificationCenter.VIBRATOR_TICK, Long.valueOf(delta));
            }
        }
    }
}
