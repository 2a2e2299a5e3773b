package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the login button after the account field changes; it turns on only once both the
 * account and the password hold six or more characters.
 */
class PhoneInputWatcher implements TextWatcher {
    final SignInActivity activity;

    PhoneInputWatcher(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence ch, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence ch, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable ch) {
        if (ch.length() < 6 || this.activity.passwordEdit.getText().length() < 6) {
            this.activity.loginButton.setEnabled(false);
        } else {
            this.activity.loginButton.setEnabled(true);
        }
    }
}
