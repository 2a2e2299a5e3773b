/*
 * Decides how to proceed when the user confirms the friends to add. It counts the activity's
 * existing good friends plus the contacts selected in its adapter. If that total is above 23, it
 * shows a confirmation dialog. Otherwise it uploads the selected mobiles straight away.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoButtonDialog;

class AddFriendByLocationClickListener implements View.OnClickListener {
    final AddFriendByLocationActivity activity;

    AddFriendByLocationClickListener(AddFriendByLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        int total = activity.goodFriends.size() + activity.contactAdapter
                .getSelectedItems().size();
        // The limit is strict: for example, 20 good friends plus 4 selected gives 24, which shows
        // the dialog, while 20 plus 3 gives 23, which uploads.
        if (total > 23) {
            // The dialog is created once and kept on the activity, so later clicks reuse it; its
            // title and cancel listener are set again after every show.
            if (activity.confirmDialog == null) {
                activity.confirmDialog = new TwoButtonDialog(
                        activity,
                        R.style.soft_dialog);
            }
            activity.confirmDialog.show();
            activity.confirmDialog
                    .setTitle(activity
                            .getResources().getString(
                                    R.string.add_friend_list_daymite));
            activity.confirmDialog
                    .setOnCancelClickListener(new DialogDismissClickListener2(this));
        }
        else {
            activity.uploadMobiles();
        }
    }
}
