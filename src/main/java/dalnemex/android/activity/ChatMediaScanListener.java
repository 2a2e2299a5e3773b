/*
 * Media scanner client for a single JPEG path. It scans the path once the activity's shared
 * mediaScanner connects with this client, and disconnects that scanner when the scan completes.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体扫描监听器
 */
class ChatMediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	final ChatActivity activity;
	private final String path;

	ChatMediaScanListener(ChatActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onMediaScannerConnected() {
		activity.mediaScanner.scanFile(path, "image/jpeg");
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// The disconnect follows the completed scan, so each connection serves just the one file.
		activity.mediaScanner.disconnect();
	}
}
