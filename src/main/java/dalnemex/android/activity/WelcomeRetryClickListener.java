/*
 * Retry action after a failed download: it closes the dialog and downloads the same URL again.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.dialog.TwoButtonDialog;

class WelcomeRetryClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    private final TwoButtonDialog dialog;
    private final String updateUrl;

    WelcomeRetryClickListener(WelcomeActivity activity, TwoButtonDialog dialog, String updateUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.updateUrl = updateUrl;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.downloadPackage(this.updateUrl);
    }
}
