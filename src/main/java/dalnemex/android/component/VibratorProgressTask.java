/*
 * TimerTask whose run, on the timer's thread, only posts a VibratorProgressRunnable to the main
 * handler, where the view is updated.
 */
package dalnemex.android.component;

import java.util.TimerTask;

import dalnemex.android.application.MyApplication;

class VibratorProgressTask extends TimerTask {
    final VibratorView vibratorView;

    VibratorProgressTask(VibratorView vibratorView) {
        this.vibratorView = vibratorView;
    }

    @Override
    public void run() {
        MyApplication.getMainHandler().post(new VibratorProgressRunnable(this));
    }
}
