/*
 * Media scanner client that scans one JPEG file once the activity's shared scanner connects, and
 * disconnects it when the scan completes.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final SettingPersonalInfoActivity activity;
    private final String path;

    MediaScanConnectionClient(SettingPersonalInfoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        // Runs only after the connection is made, so the activity must have connected its
        // mediaScanner with this client.
        activity.mediaScanner.scanFile(path, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.mediaScanner.disconnect();
    }
}
