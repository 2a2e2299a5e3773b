/*
 * Starts the prepared update service in progress mode and lets startup carry on.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class WelcomeProgressClickListener implements View.OnClickListener {
    private final Intent intent;
    final WelcomeActivity activity;

    WelcomeProgressClickListener(WelcomeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // Marks the intent so the service reports progress; the same intent object is changed each
        // tap.
        this.intent.putExtra("isProgress", true);
        this.activity.startService(this.intent);
        this.activity.updateDialog.dismiss();
        // The login check runs while the service works.
        this.activity.checkLoginState();
    }
}
