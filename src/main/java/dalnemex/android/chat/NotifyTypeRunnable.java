/*
 * Main-thread runnable that posts TYPE_CHANGED with the int type boxed into a one-element Object
 * array.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

class NotifyTypeRunnable implements Runnable {

	final ChatController owner;
	private final int type;

	NotifyTypeRunnable(ChatController owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void run() {
		NotificationCenter.getInstance().postNotification(NotificationCenter.TYPE_CHANGED, new Object[]{this.type});
	}

}
