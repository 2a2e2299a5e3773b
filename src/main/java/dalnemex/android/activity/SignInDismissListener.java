/*
 * Closes the other-login dialog when its button is tapped.
 */
package dalnemex.android.activity;

import android.view.View;

class SignInDismissListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInDismissListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.otherLoginDialog.dismiss();
    }
}
