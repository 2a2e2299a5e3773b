/*
 * Media-scanner client that scans the chat background activity's current photo file as a JPEG once
 * the connection is up, then disconnects when the scan reports back.
 */
package dalnemex.android.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ChatBackgroundMediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final ChatBackgroundSelectActivity activity;

    ChatBackgroundMediaScanClient(ChatBackgroundSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
        // photoFile is read at connect time, not at construction, so the activity must have set it
        // by then; scanner must be the connection this client was registered with.
        activity.scanner.scanFile(activity.photoFile.getAbsolutePath(), "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.scanner.disconnect();
    }
}
