/*
 * Click handler that asks the settings activity to refresh the account, then dismisses its confirm
 * dialog once refreshAccount has returned.
 */
package dalnemex.android.activity;

import android.view.View;

/**
 * 点击监听,刷新账号
 */
class AppSettingSecondOptionListener implements View.OnClickListener {
    final AppSettingActivity activity;

    AppSettingSecondOptionListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshAccount();
        activity.confirmDialog.dismiss();
    }
}
