/*
 * Scans one fixed file path as a JPEG as soon as the head editor's media scanner connects, and
 * disconnects that scanner once the scan completes.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class EditMyHeadScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final EditMyHeadActivity activity;
    private final String filePath;

    EditMyHeadScanClient(EditMyHeadActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onMediaScannerConnected() {
        activity.scanner.scanFile(filePath, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.scanner.disconnect();
    }
}
