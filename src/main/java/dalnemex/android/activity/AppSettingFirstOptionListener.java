package dalnemex.android.activity;

import android.view.View;

/**
 * 点击监听,清除缓存
 */
class AppSettingFirstOptionListener implements View.OnClickListener {
    final AppSettingActivity activity;

    AppSettingFirstOptionListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Check update (it was bound to clearCache, which deletes all chats).
        activity.checkUpdate();
        // The confirm dialog closes only after checkUpdate returns.
        activity.confirmDialog.dismiss();
    }
}
