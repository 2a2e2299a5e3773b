package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

/**
 * 回调时打开设置
 */
class ChatStatusListener implements KeyCallback {
	/**
	 * Key callback that opens the chat settings whenever a key is selected, ignoring the key value
	 * itself.
	 */
	final ChatActivity activity;

	ChatStatusListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		activity.openSettings();
	}
}
