/*
 * Runs on the main handler for each vibrate-timer tick. It reports the time since
 * vibratorView.elapsedTime as a PROGRESS_TICK notification, together with the view's ready flag.
 */
package dalnemex.android.component;

import app.notify.NotificationCenter;

class VibratorProgressRunnable implements Runnable {
    final VibratorProgressTask task;

    VibratorProgressRunnable(VibratorProgressTask vibratorProgressTask) {
        this.task = vibratorProgressTask;
    }

    @Override
    public void run() {
        long delta = System.currentTimeMillis() - this.task.vibratorView.elapsedTime;
        // At 5000 ms or more the timer stops, the hint is hidden and the reported value is
        // clamped. For example, 5400 ms elapsed reports 5000, while 3200 ms reports 3200 and keeps
        // the timer running.
        if (((float) delta) > 5000.0f) {
            this.task.vibratorView.stopVibrateTimer();
            this.task.vibratorView.setHintVisible(false);
            NotificationCenter.getInstance().postNotification(NotificationCenter.PROGRESS_TICK, Boolean.valueOf(this.task.vibratorView.ready), Long.valueOf(5000));
        } else if (((float) delta) == 5000.0f) {
            this.task.vibratorView.stopVibrateTimer();
            this.task.vibratorView.setHintVisible(false);
            NotificationCenter.getInstance().postNotification(NotificationCenter.PROGRESS_TICK, Boolean.valueOf(this.task.vibratorView.ready), Long.valueOf(5000));
        } else {
            NotificationCenter.getInstance().postNotification(NotificationCenter.PROGRESS_TICK, Boolean.valueOf(this.task.vibratorView.ready), Long.valueOf(delta));
        }
    }
}
