/*
 * Main-thread tick of the vibration timer that measures the time since VibratorController started
 * it, posts progress as a fraction of 5 s, and stops the timer once 5 s is reached.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

/*package*/class VibrationTickRunnable implements Runnable {

	final VibrationTimerTask timerTask;

	VibrationTickRunnable(VibrationTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		long vibrationTime = System.currentTimeMillis() - this.timerTask.controller.startTime;
		if (vibrationTime > 5000.0F) {
			this.timerTask.controller.stopTimer();
		} else if (vibrationTime == 5000.0F) {
			this.timerTask.controller.stopTimer();
		} else {
			// At 1500 ms the fraction is 1500 / 5000 = 0.3, and the false flag marks it as not
			// final because stopTimer posts the final value with true.
			NotificationCenter.getInstance().postNotification(NotificationCenter.VIBRATION_PROGRESS,
					this.timerTask.controller.targetId, vibrationTime / 5000.0F, false);
		}
	}
}
