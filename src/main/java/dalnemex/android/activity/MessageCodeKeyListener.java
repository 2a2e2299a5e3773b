package dalnemex.android.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener put back on the phone field when the resend countdown ends: digits only.
 */
class MessageCodeKeyListener extends NumberKeyListener {
	final MessageCodeKeyListenerSetter setter;

	MessageCodeKeyListener(MessageCodeKeyListenerSetter setter) {
		this.setter = setter;
	}

	@Override
	protected char[] getAcceptedChars() {
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
