/*
 * Confirm action for the appeal dialog: it closes the sign-in error dialog and opens the appeal
 * screen.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class AppealClickListener implements View.OnClickListener {
    /**
     * Reaches the sign-in activity through the handler that built the dialog.
     */
    final SignInHandler handler;

    AppealClickListener(SignInHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        this.handler.activity.errorDialog.dismiss();
        Intent intent = new Intent(this.handler.activity, AppealActivity.class);
        this.handler.activity.startActivity(intent);
    }
}
