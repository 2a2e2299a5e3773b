/*
 * On click, dismisses the data setting screen's deleteDialog and then asks the activity to delete
 * the friend.
 */
package dalnemex.android.activity;

import android.view.View;

class DataSettingDismissClickListener implements android.view.View.OnClickListener {
    final DataSettingActivity activity;

    DataSettingDismissClickListener(DataSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assumes deleteDialog already exists; DataSettingProgressListener also fills this field
        // for the blacklist prompt.
        activity.deleteDialog.dismiss();
        activity.deleteFriend();
    }
}
