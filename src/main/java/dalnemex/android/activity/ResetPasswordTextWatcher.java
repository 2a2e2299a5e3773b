package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ResetPasswordTextWatcher implements TextWatcher {
	final ResetPasswordActivity activity;

	ResetPasswordTextWatcher(ResetPasswordActivity activity) {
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
		// Submit is enabled once a password is typed; its validity is checked on submit.
		activity.submitButton.setEnabled(s.length() > 0);
	}
}
