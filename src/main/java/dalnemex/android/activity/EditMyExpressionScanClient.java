/*
 * Scans one file path as a JPEG once the activity's media scanner connects, then disconnects when
 * the scan completes. Unlike the chat background client, the path is fixed at construction.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class EditMyExpressionScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final EditMyExpressionActivity activity;
    private final String filePath;

    EditMyExpressionScanClient(EditMyExpressionActivity activity, String filePath) {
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
