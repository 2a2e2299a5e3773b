/*
 * Click handler that runs the settings activity's logout, then dismisses the confirm dialog only
 * after logout returns.
 */
package dalnemex.android.activity;

import android.view.View;

/**
 * 点击监听,退出登陆
 */
class AppSettingThirdOptionListener implements View.OnClickListener {
    final AppSettingActivity activity;

    AppSettingThirdOptionListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
        activity.confirmDialog.dismiss();
    }
}
