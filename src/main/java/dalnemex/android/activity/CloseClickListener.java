/*
 * On click, closes the top activity through the shared ActivityStack; the data setting activity it
 * holds is not read.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class CloseClickListener implements android.view.View.OnClickListener {
    final DataSettingActivity activity;

    CloseClickListener(DataSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
