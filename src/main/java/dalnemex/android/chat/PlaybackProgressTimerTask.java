/*
 * Timer-thread tick, scheduled every 17 ms by RecordManager, that only moves work to the main
 * thread by posting a PlaybackProgressRunnable, which then reads the player.
 */
package dalnemex.android.chat;

import android.util.Log;

import java.util.TimerTask;

import dalnemex.android.application.MyApplication;

/*package*/class PlaybackProgressTimerTask extends TimerTask {

	final RecordManager recordManager;

	PlaybackProgressTimerTask(RecordManager recordManager) {
		super();
		this.recordManager = recordManager;
	}

	@Override
	public void run() {
		try {
			MyApplication.getMainHandler().post(new PlaybackProgressRunnable(this));
		} catch (Exception ex) {
			Log.e("tmessages", ex.toString(), ex);
		}
	}
}
