/*
 * On the key callback, clears the dynamic unread state through TribeManager and then opens
 * MessageListActivity.
 */
package dalnemex.android.activity;

import android.content.Intent;

import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.KeyCallback;

class MainMessageListener implements KeyCallback {
	final MainActivity activity;

	MainMessageListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		TribeManager.clearDynamicUnread();
		Intent intent = new Intent(activity, MessageListActivity.class);
		activity.startActivity(intent);
	}
}
