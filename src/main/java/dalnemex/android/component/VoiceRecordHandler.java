/*
 * Delayed-stop handler for VoiceRecordView. Message 1 disables the touch area, dismisses the
 * popup, stops recording and queues message 0 for 500 ms later. Message 0 enables the area again,
 * so no new recording can start during that half second.
 */
package dalnemex.android.component;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.chat.RecordManager;

class VoiceRecordHandler extends Handler {
	final VoiceRecordView voiceRecordView;

	VoiceRecordHandler(VoiceRecordView voiceRecordView) {
		super();
		this.voiceRecordView = voiceRecordView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			voiceRecordView.touchArea
					.setEnabled(false);
			voiceRecordView.recordDialog.dismiss();
			RecordManager.getInstance().stopRecording();
			voiceRecordView.handler.sendEmptyMessageDelayed(0, 500);
			break;
		case 0:
			voiceRecordView.touchArea
					.setEnabled(true);
			break;
		default:
			break;
		}
	}
}
