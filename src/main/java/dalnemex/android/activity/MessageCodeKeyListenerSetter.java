/*
 * When input is reported ready, sets a MessageCodeKeyListener, built around this setter, as the
 * key listener of MessageCodeActivity's phone input.
 */
package dalnemex.android.activity;

import dalnemex.android.tool.InputReadyCallback;

class MessageCodeKeyListenerSetter implements InputReadyCallback {
	final MessageCodeActivity activity;

	MessageCodeKeyListenerSetter(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady() {
		activity.phoneInput.setKeyListener(new MessageCodeKeyListener(this));
	}
}
