/*
 * Click handler that closes the activity's progress dialog and then passes the AppConfig captured
 * at construction to AboutActivity.handleUpdate.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.model.AppConfig;

class AboutActivityDismissListener implements View.OnClickListener {
    final AboutActivity activity;
    private final AppConfig friend;

    AboutActivityDismissListener(AboutActivity activity, AppConfig friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressDialog.dismiss();

        // The dismissal comes first, so handleUpdate runs with the dialog already closed.
        this.activity.handleUpdate(this.friend);

    }

}
