/*
 * Connection client that asks the activity's media scanner to scan the given file path as a JPEG
 * once it connects, and disconnects that scanner when the scan completes.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanClient2 implements MediaScannerConnection.MediaScannerConnectionClient {
    final PostActivity activity;
    private final String filePath;

    MediaScanClient2(PostActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onMediaScannerConnected() {
        activity.mediaScanner.scanFile(filePath, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.mediaScanner.disconnect();
    }
}
