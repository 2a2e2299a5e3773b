/*
 * Opens the emoji screen's confirmation dialog when a key is selected; confirming it starts the
 * emoji upload.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.dialog.SingleActionDialog;

class ShowEmojiDialogListener implements KeyCallback {
    final ShowEmojiActivity activity;

    ShowEmojiDialogListener(ShowEmojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String key) {
        // The dialog and its listener are created once and stored on the activity, so later
        // selections only show that same dialog again.
        if (activity.dialog == null) {
            activity.dialog = new SingleActionDialog(activity,
                    R.style.soft_dialog);
            activity.dialog
                    .setListener(new ShowEmojiDialogCallback(this));
        }
        activity.dialog.show();
    }
}
