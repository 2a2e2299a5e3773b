/*
 * Cancel button of the friend dialog. It calls refreshRemote on the activity first and then
 * dismisses the dialog.
 */
package dalnemex.android.activity;

import android.view.View;

class PersonInformationSheetCancelListener implements View.OnClickListener {
    PersonInformationSheetCancelListener(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onClick(View view) {
        activity.refreshRemote();
        activity.friendDialog.dismiss();
    }

    final PersonInformationActivity activity;
}
