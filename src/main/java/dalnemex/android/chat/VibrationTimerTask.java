/*
 * Timer-thread task, scheduled every 20 ms by VibratorController.startTimer, that only forwards
 * each tick to the main thread as a VibrationTickRunnable.
 */
package dalnemex.android.chat;

import java.util.TimerTask;

import dalnemex.android.application.MyApplication;

/**
 * 振动时长计时器
 * 
 *
 */
class VibrationTimerTask extends TimerTask {

	final VibratorController controller;

	VibrationTimerTask(VibratorController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		MyApplication.getMainHandler().post(new VibrationTickRunnable(this));
	}
}
