/*
 * Deletes the files directly inside three folders: the app's temp cache path, the chat image
 * folder and the tribe image folder. refreshing is set to true first, and message 1 is sent to the
 * activity handler at the end. AppSettingHandler then clears the flag and dismisses the loading
 * dialog.
 */
package dalnemex.android.activity;

import java.io.File;

import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;

/**
 * 清除缓存
 */
class ClearCacheRunnable implements Runnable {
    final AppSettingActivity activity;

    ClearCacheRunnable(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshing = true;
        String path = ((MyApplication) activity.getApplication()).getTempCachePath();
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            // Only direct children are removed; File.delete does not remove a non-empty
            // subdirectory, so such entries stay in place.
            for (File f : files) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }
        File chatImage = FtCenterController.getInstance().center.getFileCenter().getChatImageFolder();
        if (chatImage.exists()) {
            File[] files = chatImage.listFiles();
            for (File f : files) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }
        File tribeImageDir = FtCenterController.getInstance().center.getFileCenter().getTribeImageFolder();
        if (tribeImageDir.exists()) {
            File[] files = tribeImageDir.listFiles();
            for (File f : files) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }

        // Sent only after all three folders have been processed, so the handler reacts once every
        // deletion has finished.
        activity.handler.sendEmptyMessage(1);
    }
}
