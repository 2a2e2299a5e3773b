/*
 * Later action of the update dialog: it closes the dialog and continues with the login check.
 */
package dalnemex.android.activity;

import android.view.View;

class WelcomeLaterClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeLaterClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateDialog.dismiss();
        this.activity.checkLoginState();
    }
}
