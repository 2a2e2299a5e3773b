/*
 * Enables MessageCodeActivity's submit button only while the code field holds exactly six
 * characters; the other two TextWatcher callbacks do nothing.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CodeLengthWatcher implements TextWatcher {
	final MessageCodeActivity activity;

	CodeLengthWatcher(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check runs after every edit, so typing a seventh character or deleting to five
		// disables the button again.
		if (s.length() == 6) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}
}
