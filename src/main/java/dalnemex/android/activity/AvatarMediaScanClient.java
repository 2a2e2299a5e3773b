/*
 * Media scanner client that asks activity.scanner to index the captured avatar as image/jpeg once
 * the scanner is connected, then disconnects when that scan completes.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class AvatarMediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final AvaterSelectActivity activity;
    private final String imagePath;

    AvatarMediaScanClient(AvaterSelectActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onMediaScannerConnected() {
        // activity.scanner must already be assigned when the connection comes up, because the path
        // is handed to it here.
        this.activity.scanner.scanFile(this.imagePath, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.activity.scanner.disconnect();
    }

}
