/*
 * Main-thread tick that posts the current record's local id, percent played and whole seconds on
 * PLAYBACK_PROGRESS, and stops the progress timer once the player is gone or paused.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

/*package*/class PlaybackProgressRunnable implements Runnable {

	final PlaybackProgressTimerTask task;

	PlaybackProgressRunnable(PlaybackProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			if (this.task.recordManager.player != null && this.task.recordManager.player.isPlaying()) {
				int current = this.task.recordManager.player.getCurrentPosition();
				int total = this.task.recordManager.player.getDuration();
				// For the user's own records (getIsMy 1) the percent counts down, so 3000 of 10000
				// ms gives 70 instead of 30.
				int percent = this.task.recordManager.currentRecord.getIsMy() == 1 ? (100 - current * 100 / total) : (current * 100 / total);
				NotificationCenter.getInstance()
						.postNotification(NotificationCenter.PLAYBACK_PROGRESS, this.task.recordManager.currentRecord.getLocalId(), percent, current / 1000);
			} else {
				this.task.recordManager.stopProgressTimer();
			}
		} catch (Exception ignored) {
		}
	}
}
