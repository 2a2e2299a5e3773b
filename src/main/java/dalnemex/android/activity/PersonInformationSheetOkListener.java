/*
 * OK button of the friend dialog. It dismisses the dialog first and then calls refreshRemote on
 * the activity.
 */
package dalnemex.android.activity;

import android.view.View;

class PersonInformationSheetOkListener implements View.OnClickListener {
    PersonInformationSheetOkListener(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onClick(View view) {
        activity.friendDialog.dismiss();
        activity.refreshRemote();
    }

    final PersonInformationActivity activity;
}
