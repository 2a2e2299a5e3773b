/*
 * Opens the remark input dialog on the activity. The dialog is built once, on the first click,
 * with a title, confirm text, a 20-character limit, a default text and an
 * AddFriendConfirmClickListener. Each later click shows that same instance.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.view.View;

import dalnemex.android.dialog.InputDialog;

class PersonInformationEditClickListener implements View.OnClickListener {
    PersonInformationEditClickListener(PersonInformationActivity outerInstance) {
        activity = outerInstance;

    }

    @Override
    public void onClick(View view) {
        // Setup runs only while activity.menuDialog is null. If that field is assigned anywhere
        // else first, this confirm listener is never attached.
        if (activity.menuDialog == null) {
            activity.menuDialog = new InputDialog(activity, R.style.SquareProgressDialog);
            activity.menuDialog.setTitle(activity.getResources().getString(R.string.add_friend_remark));
            activity.menuDialog.setConfirmText(activity.getResources().getString(R.string.confirm));
            activity.menuDialog.setMaxLength(20);
            activity.menuDialog.setInputText(activity.getResources().getString(R.string.string_none));
            // The listener receives this object and reaches the activity through its activity
            // field.
            AddFriendConfirmClickListener clickListener = new AddFriendConfirmClickListener(this);
            activity.menuDialog.setConfirmListener(clickListener);
        }
        activity.menuDialog.show();
    }

    final PersonInformationActivity activity;
}
