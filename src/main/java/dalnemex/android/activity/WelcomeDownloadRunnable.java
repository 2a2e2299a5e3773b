/*
 * Starts an update download with a new ApkDownloader. Progress is reported to the activity's check
 * handler.
 */
package dalnemex.android.activity;

import dalnemex.android.tool.ApkDownloader;

class WelcomeDownloadRunnable implements Runnable {
    final WelcomeActivity activity;
    private final String downloadUrl;

    WelcomeDownloadRunnable(WelcomeActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        // Stored on the activity so the download handler can install through the same instance
        // later.
        this.activity.appFiles = new ApkDownloader();
        this.activity.appFiles.downloadApk(this.downloadUrl, this.activity, this.activity.checkHandler, Boolean.valueOf(true));
    }
}
