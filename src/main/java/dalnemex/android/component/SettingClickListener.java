/*
 * Click listener that calls the setting view's actionCallback on every click, and does nothing
 * while that callback is null.
 */
package dalnemex.android.component;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SimpleSettingView settingView;

    SettingClickListener(SimpleSettingView simpleSettingView) {
        this.settingView = simpleSettingView;
    }

    @Override
    public void onClick(View v) {
        if (this.settingView.actionCallback != null) {
            this.settingView.actionCallback.onAction();
        }
    }
}
