/*
 * Forwards a tap on the view it is attached to straight to the account-and-save activity's
 * password reset request, and keeps no state of its own.
 */
package dalnemex.android.activity;

import android.view.View;

class AcountAndSaveClickListener implements android.view.View.OnClickListener{
    final AcountAndSaveActivity activity;

    AcountAndSaveClickListener(AcountAndSaveActivity acountAndSaveActivity) {
        this.activity = acountAndSaveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPasswordReset();
    }
}
