/*
 * Enables the login button only while both the password and the account hold at least six
 * characters. It is re-checked after each password edit.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordInputWatcher implements TextWatcher {
    final SignInActivity activity;

    PasswordInputWatcher(SignInActivity activity) {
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
        // For example, a five-character password disables the button whatever the account holds.
        // PhoneInputWatcher applies the same test from the account side.
        if (ch.length() < 6 || this.activity.accountEdit.getText().length() < 6) {
            this.activity.loginButton.setEnabled(false);
        } else {
            this.activity.loginButton.setEnabled(true);
        }
    }
}
