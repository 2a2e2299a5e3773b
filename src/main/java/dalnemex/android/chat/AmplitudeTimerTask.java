/*
 * Timer-thread tick, scheduled every 200 ms by RecordManager, that reads the recorder's peak
 * amplitude since the last read, divides it by amplitudeDivisor and hands the value and its
 * timestamp to the main thread.
 */
package dalnemex.android.chat;

import android.util.Log;

import java.util.TimerTask;

import dalnemex.android.application.MyApplication;

/*package*/class AmplitudeTimerTask extends TimerTask {

	final RecordManager recordManager;

	AmplitudeTimerTask(RecordManager recordManager) {
		super();
		this.recordManager = recordManager;
	}

	@Override
	public void run() {
		int progress = 0;
		try {
			long time = System.currentTimeMillis();
			progress = this.recordManager.recorder.getMaxAmplitude() / this.recordManager.amplitudeDivisor;
			MyApplication.getMainHandler().post(
					new AmplitudeRunnable(this, progress, time));
		} catch (Exception ex) {
			// A failed read, such as on a recorder that stopRecording has already nulled, is
			// logged and the tick is skipped.
			Log.e("tmessages", ex.toString(), ex);
		}
	}
}
