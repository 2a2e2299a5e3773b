/*
 * Media scanner client for the group settings screen: on connect it scans the stored path as a
 * JPEG, and on completion it disconnects the activity's mediaScanner, which must already be set.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient{
	private final String path;
	private final GroupChatSettingActivity activity;

	MediaScanListener(GroupChatSettingActivity activity, String path){
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onMediaScannerConnected() {
		MediaScannerConnection scanner = activity.mediaScanner;
		scanner.scanFile(path, "image/jpeg");
	}
	
	@Override
	public void onScanCompleted(String arg0, Uri arg1) {
		MediaScannerConnection scanner = activity.mediaScanner;
		scanner.disconnect();
	}
}
