/*
 * Drives the welcome screen's update download from messages posted by the downloader. It keeps the
 * total size in launchState, turns each received amount into a percentage, and on completion
 * installs the downloaded package and finishes every activity. On failure it shows a toast and
 * quits.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.tool.ApkDownloader;

class WelcomeDownloadHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeDownloadHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Built for every message, though only completion uses it; it is the same path the
        // downloader writes to.
        File apkFile = new File(DeviceInfo.externalFilesPath + ApkDownloader.apkFileName);
        // Codes: 0 carries the total size, 1 the amount received, 2 completion and 4 failure.
        switch (msg.what) {
            case 0:
                // launchState holds the total size from here on, and the percentage in case 1
                // divides by it.
                this.activity.launchState = ((Integer) msg.obj).intValue();
                this.activity.contentLayout.setVisibility(View.VISIBLE);
                // The bar runs 0 to 100 because case 1 sends percentages, not raw amounts.
                this.activity.progressBar.setMax(100);
                this.activity.progressBar.setProgress(0);
                this.activity.updateManager.setLoadStep(this.activity.launchState);
                return;
            case 1:
                // For example, 512 received of 2048 gives 25.0, shown as 25% and set as bar
                // progress 25.
                float progress = ((Integer) msg.obj).intValue() * 100.0f / this.activity.launchState;
                this.activity.statusText.setText(String.valueOf(String.format(this.activity.getResources().getString(R.string.string_download), new Object[]{Integer.valueOf((int) progress)})) + "%");
                this.activity.progressBar.setProgress((int) progress);
                return;
            case 2:
                this.activity.contentLayout.setVisibility(View.GONE);
                // Uses the same ApkDownloader the runnable stored in appFiles.
                this.activity.appFiles.installApk(apkFile, this.activity);
                ActivityStack.getInstance().finishAll();
                return;
            case 4:
                Toast.makeText(this.activity, "下载失败", Toast.LENGTH_SHORT).show();
                ActivityStack.getInstance().finishAll();
                return;
            default:
                return;
        }
    }
}
