/*
 * Confirm-click handler for the blacklist dialog: it sets the blacklist switch to off and then
 * dismisses the shared deleteDialog, reaching both through the owning switch listener.
 */
package dalnemex.android.activity;

import android.view.View;

class DataSettingProgressConfirmListener implements android.view.View.OnClickListener{
    final DataSettingProgressListener progressListener;

    DataSettingProgressConfirmListener(DataSettingProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onClick(View v) {
        progressListener.activity.blackSwitch.setState(false);
        progressListener.activity.deleteDialog.dismiss();
    }
}
