package dalnemex.android.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans one file as image/jpeg. fragment.mediaScanner must be the connection that was created with
 * this client.
 */
class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	
	final PersonalFragment fragment;
	private final String  path;
	

	MediaScanClient(PersonalFragment fragment,String path){
		this.fragment = fragment;
		this.path = path;
	}

	@Override
	public void onMediaScannerConnected() {
		fragment.mediaScanner.scanFile(path,
				"image/jpeg");
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// The connection is closed as soon as the single scan finishes.
		fragment.mediaScanner.disconnect();
	}

}
