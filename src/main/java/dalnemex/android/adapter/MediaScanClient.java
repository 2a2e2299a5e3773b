/*
 * Scans a saved image into the media library through the scanner connection that SaveImageCallback
 * stores on the adapter, and disconnects once the scan completes.
 */
package dalnemex.android.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	final SaveImageCallback parent;
	private final File file;

	MediaScanClient(SaveImageCallback parent, File file) {
		super();
		this.parent = parent;
		this.file = file;
	}

	public void onMediaScannerConnected() {
		// The MIME type passed is always image/jpeg.
		parent.parent.adapter.scanner.scanFile(file.getPath(), "image/jpeg");
	}

	public void onScanCompleted(String path, Uri uri) {
		parent.parent.adapter.scanner.disconnect();
	}
}
