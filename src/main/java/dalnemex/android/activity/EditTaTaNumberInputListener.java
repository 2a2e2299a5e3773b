/*
 * Key callback for the username editor: it hides the keyboard and shows the username_once message
 * in tipDialog before any save happens.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.dialog.TwoButtonDialog;

class EditTaTaNumberInputListener implements KeyCallback {
    final EditTaTaNumberActivity activity;

    EditTaTaNumberInputListener(EditTaTaNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String text) {
        activity.hideSoftInput();
        if (activity.tipDialog == null) {
            activity.tipDialog = new TwoButtonDialog(activity, R.style.generalDialog);
        }
        activity.tipDialog.show();
        activity.tipDialog.setTitle(activity.getResources().getString(R.string.username_once));
        // The listener attached here dismisses the tip and runs the save, so pressing that button
        // is what submits the name; it is replaced on every key press.
        activity.tipDialog.setOnCancelClickListener(new EditTaTaNumberConfirmListener(this));
    }
}
