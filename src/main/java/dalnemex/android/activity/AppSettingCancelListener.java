/*
 * Cancel-button click handler for the settings screen; it finishes whichever activity is on top of
 * ActivityStack, not the stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

/**
 * 取消按钮监听器
 */
class AppSettingCancelListener implements View.OnClickListener {
    final AppSettingActivity activity;

    AppSettingCancelListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
