/*
 * Media scanner callback for one photo path: once connected it scans the file as a JPEG, and when
 * the scan completes it disconnects. It reads owner.scanner, so that field must be set before
 * connect is called.
 */
package dalnemex.android.photopicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    MediaScanListener(final PhotoSelectView owner, final String photoPath) {
        this.owner = owner;
        this.photoPath = photoPath;
    }

    @Override
    public void onMediaScannerConnected() {
        owner.scanner.scanFile(photoPath, "image/jpeg");
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        owner.scanner.disconnect();
    }

    private final String photoPath;

    final PhotoSelectView owner;
}
