/*
 * Treats cancelling the welcome dialog as quitting the app.
 */
package dalnemex.android.activity;

import android.content.DialogInterface;

import dalnemex.android.activity2.ActivityStack;

class WelcomeCancelListener implements DialogInterface.OnCancelListener {
    final WelcomeActivity activity;

    WelcomeCancelListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        // Finishes every activity in ActivityStack, not just the welcome screen.
        ActivityStack.getInstance().finishAll();
    }
}
