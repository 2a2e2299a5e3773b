/*
 * Main-thread handler for VibratorController's delayed messages: what 0 starts a pending delayed
 * vibration and what 1 ends a running vibration that has no timer, each only if the message token
 * is current and the state matches.
 */
package dalnemex.android.chat;

import android.os.Handler;
import android.os.Message;

/*package*/class VibratorHandler extends Handler {

	final VibratorController controller;

	VibratorHandler(VibratorController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		VibrationMessage message = (VibrationMessage) msg.obj;
		switch (msg.what) {
		case 0:
			if (message.token == this.controller.token && this.controller.state == 1) {
				// The state returns to 0 first because vibrateNow starts only from idle.
				this.controller.state = 0;
				this.controller.vibrateNow(message.senderId, message.model, message.limit, message.withTimer);
			}
			break;

		case 1:
			if (message.token == this.controller.token && this.controller.state == 2) {
				this.controller.cancelVibration();
			}
			break;

		default:
			break;
		}
	}
}
