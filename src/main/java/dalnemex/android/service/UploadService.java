/*
 * onStartCommand starts a worker thread that runs ApkDownloader.downloadApk. The downloader
 * reports back only through messages to a DownloadHandler bound to the main looper, so
 * notification updates, cancelling and the install call all run on the main thread. The handler
 * keeps the total size from the first message so that it can scale each later progress message.
 * Every end state cancels the progress notification and calls stopSelf with this start's id.
 */
package dalnemex.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.tool.ApkDownloader;

/**
 * Downloads the new APK that the config names (extra "path", its URL). With "isProgress" the
 * download shows a progress notification and the APK is offered for install at the end; without,
 * it is only saved (ApkDownloader.apkFileName) for a later install.
 */
public class UploadService extends Service {

    private static final String CHANNEL = "download";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without a URL there is nothing to download, so the start is ended at once instead of
        // leaving the service running.
        if (intent == null || intent.getStringExtra("path") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("path");
        final boolean progress = intent.getBooleanExtra("isProgress", false);
        final ApkDownloader downloader = new ApkDownloader();
        final Handler handler = new DownloadHandler(this, downloader, startId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloader.downloadApk(url, UploadService.this, handler, progress);
            }
        }).start();
        // Not sticky: a download killed with the process is not restarted, because the system
        // would hand back a null intent with no URL.
        return START_NOT_STICKY;
    }

    /** ApkDownloader's messages: 0 size, 1 bytes so far, 2 done (with progress), 3 done (without), 4 failed. */
    private static class DownloadHandler extends Handler {
        private final UploadService service;
        private final ApkDownloader downloader;
        private final int startId;
        private int size;

        DownloadHandler(UploadService service, ApkDownloader downloader, int startId) {
            // The main looper makes handleMessage run on the main thread even though the worker
            // thread sends the messages.
            super(Looper.getMainLooper());
            this.service = service;
            this.downloader = downloader;
            this.startId = startId;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 must come first: until then size stays 0, and showProgress treats
                    // that as an unknown size and shows an indeterminate bar.
                    size = (Integer) msg.obj;
                    service.showProgress(size, 0);
                    break;
                case 1:
                    service.showProgress(size, (Integer) msg.obj);
                    break;
                // Only the progress case installs, from the same file name that the download saved
                // under.
                case 2:
                    service.manager().cancel(NOTIFICATION_ID);
                    downloader.installApk(new File(DeviceInfo.externalFilesPath
                            + ApkDownloader.apkFileName), service);
                    service.stopSelf(startId);
                    break;
                // Message 3 (saved without progress) and 4 (failed) both end here; cancel is
                // harmless when no notification was shown.
                default:
                    service.manager().cancel(NOTIFICATION_ID);
                    // stopSelf(startId) stops only if no newer start came in, so a second download
                    // begun meanwhile keeps the service alive.
                    service.stopSelf(startId);
                    break;
            }
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void showProgress(int size, int done) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager().createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL,
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setProgress(Math.max(size, 0), done, size <= 0).setOngoing(true);
        manager().notify(NOTIFICATION_ID, builder.build());
    }
}
