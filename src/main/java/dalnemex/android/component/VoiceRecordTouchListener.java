/*
 * Drives hold-to-record. Pressing down stops playback and vibration, opens the timer popup and
 * starts recording into a new temp file. Vertical movement past touchSlop marks the take
 * cancelled, and releasing queues the stop message for 500 ms later. Every event is consumed.
 */
package dalnemex.android.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.tool.ToastHelper;
import dalnemex.android.R;

class VoiceRecordTouchListener implements View.OnTouchListener {
	final VoiceRecordView voiceRecordView;
	private final Context context;

	VoiceRecordTouchListener(VoiceRecordView voiceRecordView, Context context) {
		this.voiceRecordView = voiceRecordView;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (RecordManager.getInstance().isPlaying()) {
				RecordManager.getInstance().stopPlayback();
			}
			VibratorController.getInstance().cancelVibration();
			voiceRecordView.recordDialog.toggle(v);
			voiceRecordView.cancelled = false;
			voiceRecordView.recordDialog.setEnabled(true);
			voiceRecordView.recordFile = null;
			long timeStamp = System.currentTimeMillis();
			// The file name is the current time in milliseconds plus .amr, placed in the file
			// center's temp folder.
			voiceRecordView.recordFile = new File(FtCenterController
					.getInstance().center.getFileCenter().getTempFolder(),
					timeStamp + ".amr");
			// If the recorder fails to start, the popup closes and the tipCheckRecord toast is
			// shown; the start position is stored only on success.
			if (!RecordManager.getInstance().startRecording(
					voiceRecordView.recordFile)) {
				voiceRecordView.recordDialog.dismiss();
				ToastHelper toast = new ToastHelper(context,
						context.getResources().getString(
								R.string.tipCheckRecord));
				toast.show();
			} else {
				voiceRecordView.touchY = event.getY();
				voiceRecordView.touchX = event.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			voiceRecordView.handler.sendEmptyMessageDelayed(1, 500);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only vertical distance counts. With touchY 300 and touchSlop 50, moving to y 240
			// (distance 60) cancels the take, and moving back to y 270 (distance 30) restores it.
			if (Math.abs(event.getY()
					- voiceRecordView.touchY) > voiceRecordView.touchSlop) {
				voiceRecordView.cancelled = true;
				voiceRecordView.recordDialog.setEnabled(false);
			} else {
				voiceRecordView.cancelled = false;
				voiceRecordView.recordDialog.setEnabled(true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A system cancel stops recording at once instead of through message 1, then
			// re-enables the touch area after 500 ms.
			voiceRecordView.touchArea
					.setEnabled(false);
			voiceRecordView.cancelled = true;
			RecordManager.getInstance().stopRecording();
			voiceRecordView.handler.sendEmptyMessageDelayed(0, 500);
			break;

		}
		return true;
	}
}
