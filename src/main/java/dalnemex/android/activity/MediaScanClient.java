/*
 * Scans one image file into the media store. Once the activity's scanner connection reports that
 * it is connected, the file is scanned as a JPEG, and the connection is closed when the scan
 * completes.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    MediaScanClient(PersonInformationActivity outerInstance, String s) {
        activity = outerInstance;
        filePath = s;
    }

    @Override
    public void onMediaScannerConnected() {
        // scanFile needs a connected MediaScannerConnection, so it is called from this callback
        // rather than earlier.
        activity.mediaScanner.scanFile(filePath, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        activity.mediaScanner.disconnect();
    }

    final PersonInformationActivity activity;
    private final String filePath;
}
