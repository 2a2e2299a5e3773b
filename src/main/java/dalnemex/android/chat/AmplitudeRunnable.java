/*
 * Runs on the main thread with one amplitude sample, posts its level on RECORD_AMPLITUDE together
 * with the recording start time and the current animation frame, advances the shared frame counter
 * in RecordManager, and flags the recording time limit.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

/*package*/class AmplitudeRunnable implements Runnable {

	final AmplitudeTimerTask task;
	private final int progress;
	private final long time;

	AmplitudeRunnable(AmplitudeTimerTask task, int progress, long time) {
		this.task = task;
		this.progress = progress;
		this.time = time;
	}

	@Override
	public void run() {
		// The level is (int)(20·log10(progress)) / 6, so progress 100 gives 40 / 6 = 6 and
		// progress 10 gives 20 / 6 = 3; progress 0 or 1 gives 0, which keeps log10 away from zero.
		int flag = this.progress > 1 ? (int) (20.0 * Math.log10(this.progress)) / 6 : 0;

		NotificationCenter.getInstance().postNotification(NotificationCenter.RECORD_AMPLITUDE,
				this.task.recordManager.recordStartTime, this.time, flag, this.task.recordManager.animationFrame);
		this.task.recordManager.animationFrame++;
		// The frame cycles 0 to 5, so frame 5 wraps back to 0.
		this.task.recordManager.animationFrame = this.task.recordManager.animationFrame % 6;
		// This check runs on every tick from 60 s on, so the notice repeats until the timer is
		// cancelled.
		if (this.time - this.task.recordManager.recordStartTime >= 60000L) {
			NotificationCenter.getInstance().postNotification(NotificationCenter.RECORD_TIME_LIMIT_REACHED, null);
		}
	}
}
