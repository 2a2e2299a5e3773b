/*
 * Keeps the signature editor's counter showing how many of 30 characters remain after each edit.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SignatureTextWatcher implements TextWatcher {
    final EditMySignatureActivity activity;

    SignatureTextWatcher(EditMySignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change hook does any work: with 12 characters typed the counter reads 18,
        // and text longer than 30 gives a negative number.
        activity.counter.setText(String.valueOf(30 - s.length()));
    }
}
