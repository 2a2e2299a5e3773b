/*
 * Applies the shared submit-button rule after edits to the title input, which holds the phone
 * number. The button is enabled once contact, content and title are all non-empty, and disabled
 * when any of them becomes empty. Here s is the title text, and the other two fields come from the
 * activity.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实现输入文本告诉监听
 */
class AppealTitleTextWatcher implements TextWatcher {

    final AppealActivity activity;

    AppealTitleTextWatcher(AppealActivity activity) {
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
        // 设置按钮是否可用
        if (!activity.submitButton.isEnabled()) {
            // From the disabled state, all three must be non-empty: contact "b", content "c" and
            // title "1" enable the button.
            if (activity.contactInput.getText().toString().length() != 0 &&
                    activity.contentInput.getText().toString().length() != 0 && s.length() != 0) {
                activity.submitButton.setEnabled(true);
            }
        } else {
            // From the enabled state, clearing the title (s.length() is 0) or finding either other
            // field empty disables it.
            if (activity.contactInput.getText().toString().length() == 0 ||
                    activity.contentInput.getText().toString().length() == 0 || s.length() == 0) {
                activity.submitButton.setEnabled(false);
            }
        }
    }
}
