/*
 * Enables the report submit button only while there is input to send.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReportTextWatcher implements TextWatcher {
    final ReportActivity activity;

    ReportTextWatcher(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // The button is disabled only when the text is empty and no reason is chosen (reasonIndex
        // 0); either typed text or a chosen reason enables it.
        if (arg0.length() == 0
                && activity.reasonIndex == 0) {
            activity.submitButton.setEnabled(false);
        }
        else {
            activity.submitButton.setEnabled(true);
        }
    }
}
