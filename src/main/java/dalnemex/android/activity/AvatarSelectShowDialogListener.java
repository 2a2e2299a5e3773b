/*
 * Click handler that shows the avatar-selection tip in a two-button dialog whose cancel button
 * leads to SignUpNavigateListener.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoButtonDialog;

class AvatarSelectShowDialogListener implements View.OnClickListener {
    final AvaterSelectActivity activity;

    AvatarSelectShowDialogListener(AvaterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created once and kept on the activity, so later clicks reuse it.
        if (activity.exitDialog == null)
            activity.exitDialog = new TwoButtonDialog(activity, R.style.dialog);
        activity.exitDialog.show();
        activity.exitDialog.setTitle(activity.getString(R.string.signup_avatar_select_tip));
        // SignUpNavigateListener dismisses this same exitDialog after it opens MainActivity.
        activity.exitDialog.setOnCancelClickListener(new SignUpNavigateListener(this));
    }
}
