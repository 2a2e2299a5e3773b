/*
 * When the blacklist confirmation dialog is cancelled, sets the activity's blacklist switch back
 * to off, reaching the activity through the switch listener that created this one.
 */
package dalnemex.android.activity;

import android.content.DialogInterface;

class DataSettingProgressCancelListener implements android.content.DialogInterface.OnCancelListener{
    final DataSettingProgressListener progressListener;

    DataSettingProgressCancelListener(DataSettingProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        progressListener.activity.blackSwitch.setState(false);
    }
}
