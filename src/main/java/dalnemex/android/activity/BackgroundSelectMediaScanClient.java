package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Adds photoFile to the media store as a JPEG. The path is read when the connection comes up, not
 * at construction.
 */
class BackgroundSelectMediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final BackgroundSelectActivity activity;

    BackgroundSelectMediaScanClient(BackgroundSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
        this.activity.scanner.scanFile(this.activity.photoFile.getAbsolutePath(), "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.activity.scanner.disconnect();
    }

}
