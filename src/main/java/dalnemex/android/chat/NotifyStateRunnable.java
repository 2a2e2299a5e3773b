/*
 * Main-thread runnable that reports a successful chat operation on CHAT_OPERATION_RESULT with the
 * tribe id, true and the message read as a long.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

class NotifyStateRunnable implements Runnable {

	final ChatController owner;
	private final String message;
	private final long tribeId;

	NotifyStateRunnable(ChatController owner, long tribeId, String message) {
		this.owner = owner;
		this.tribeId = tribeId;
		this.message = message;
	}

	@Override
	public void run() {
		// The message must hold a decimal long such as "42", or Long.valueOf throws
		// NumberFormatException.
		NotificationCenter.getInstance()
				.postNotification(NotificationCenter.CHAT_OPERATION_RESULT, this.tribeId, true, Long.valueOf(this.message));
	}
}
