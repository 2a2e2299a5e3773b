/*
 * Lets the keyboard's action key submit the login form.
 */
package dalnemex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SignInEditorActionListener implements TextView.OnEditorActionListener {
    final SignInActivity activity;

    SignInEditorActionListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Value 6 is EditorInfo.IME_ACTION_DONE; other actions return false so the editor handles
        // them itself.
        if (actionId != 6) {
            return false;
        }
        // The keyboard is hidden before the login attempt starts.
        this.activity.hideSoftInput();
        this.activity.attemptLogin();
        return true;
    }
}
