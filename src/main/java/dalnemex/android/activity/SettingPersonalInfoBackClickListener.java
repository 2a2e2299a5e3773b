/*
 * Back button of the personal info screen: it hides the soft keyboard first, then finishes the top
 * activity on ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class SettingPersonalInfoBackClickListener implements
        View.OnClickListener {

    final SettingPersonalInfoActivity activity;

    SettingPersonalInfoBackClickListener(SettingPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        ActivityStack.getInstance().finishTop();
    }
}
