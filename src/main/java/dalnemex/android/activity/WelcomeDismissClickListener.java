/*
 * Dismiss action of the update dialog: startup continues with the login check.
 */
package dalnemex.android.activity;

import android.view.View;

class WelcomeDismissClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeDismissClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateDialog.dismiss();
        this.activity.checkLoginState();
    }
}
