/*
 * TimerTask that, on the timer's thread, posts a VibratorTickRunnable to the main handler for each
 * tick.
 */
package dalnemex.android.component;

import java.util.TimerTask;

import dalnemex.android.application.MyApplication;

class VibratorTickTask extends TimerTask {
    final VibratorView vibratorView;

    VibratorTickTask(VibratorView vibratorView) {
        this.vibratorView = vibratorView;
    }

    @Override
    public void run() {
        MyApplication.getMainHandler().post(new VibratorTickRunnable(this));
    }
}
