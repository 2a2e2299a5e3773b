/*
 * Time callback whose every reported time value is forwarded to ChatActivity.openBrowsePic to open
 * the picture browser.
 */
package dalnemex.android.activity;

import dalnemex.android.component.TimeCallback;

/**
 * 打开图片浏览
 */
class ChatSendProgressListener implements TimeCallback {

	final ChatActivity activity;

	ChatSendProgressListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTime(long time) {
		activity.openBrowsePic(time);
	}

}
