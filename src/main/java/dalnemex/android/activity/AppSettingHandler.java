/*
 * Handles settings-screen messages: every message first dismisses the loading dialog if it is
 * showing. Code 1, sent by ClearCacheRunnable once deletion ends, clears the refreshing flag that
 * runnable set.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 页面用与处理消息的Handler
 */
class AppSettingHandler extends Handler {
    final AppSettingActivity activity;

    AppSettingHandler(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            //清除缓存
            case 1:
                activity.refreshing = false;
                break;
        }
    }
}
