/*
 * Opens the update's external link in a viewer app and closes the update dialog.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WelcomeUpdateClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeUpdateClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a non-null, non-empty URL is opened; otherwise the tap just closes the dialog.
        if (this.activity.updateManager.getExtensionUrl() != null && !this.activity.updateManager.getExtensionUrl().isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.activity.updateManager.getExtensionUrl()));
            this.activity.startActivity(intent);
        }
        // Unlike the later and dismiss actions, this does not continue to the login check.
        this.activity.updateDialog.dismiss();
    }
}
