/*
 * Enables the send-code button only when the phone field holds exactly 11 characters and the
 * resend timer is not running.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneLengthWatcher implements TextWatcher {
	final MessageCodeActivity activity;

	PhoneLengthWatcher(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs only on text edits, so the button is not re-enabled here when the timer stops.
		if (s.length() == 11 && !activity.resendTimer.isRunning()) {
			activity.sendCodeButton.setEnabled(true);
		} else {
			activity.sendCodeButton.setEnabled(false);
		}
	}
}
