package dalnemex.android.activity;

import dalnemex.android.component.TimeCallback;

/**
 * 打开图片浏览
 */
class ChatUploadProgressListener implements TimeCallback {

	final ChatActivity activity;

	ChatUploadProgressListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTime(long time) {
		// Forwards the callback time unchanged to openBrowsePic.
		activity.openBrowsePic(time);
	}

}
