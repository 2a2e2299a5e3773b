/*
 * Exit button of a welcome dialog: it closes that dialog and finishes every activity in
 * ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.dialog.TwoButtonDialog;

class WelcomeExitClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    /**
     * The dialog is passed in, so this listener can close a dialog other than the activity's own
     * fields.
     */
    private final TwoButtonDialog dialog;

    WelcomeExitClickListener(WelcomeActivity activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ActivityStack.getInstance().finishAll();
    }
}
