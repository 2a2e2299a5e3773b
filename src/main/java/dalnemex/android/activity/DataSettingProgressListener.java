/*
 * Switch listener for the blacklist toggle on the data setting screen. Opening marks the activity
 * as blacklisted and raises a two-button confirmation in the activity's deleteDialog, whose
 * confirm and cancel handlers both set the switch to off; closing only clears the flag.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.component.SwitchListener;
import dalnemex.android.dialog.TwoButtonDialog;

class DataSettingProgressListener implements SwitchListener {
    final DataSettingActivity activity;

    DataSettingProgressListener(DataSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.blacklisted = true;
        // Created lazily and then reused; the same field also backs the friend-delete dialog.
        if (activity.deleteDialog == null) {
            activity.deleteDialog = new TwoButtonDialog(activity,
                    R.style.generalDialog);
        }
        activity.deleteDialog.show();
        activity.deleteDialog.setTitle(activity.getResources().getString(
                R.string.lb_add_black_list));
        // New confirm and cancel listeners are attached on every open, replacing those from any
        // earlier open or from the delete flow.
        activity.deleteDialog
                .setOnConfirmClickListener(new DataSettingProgressConfirmListener(
                        this));
        activity.deleteDialog
                .setOnCancelListener(new DataSettingProgressCancelListener(this));
    }

    @Override
    public void onClose() {
        activity.blacklisted = false;
    }
}
