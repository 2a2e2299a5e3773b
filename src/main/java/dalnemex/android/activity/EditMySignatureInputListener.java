/*
 * Key callback that finishes the signature editor: it hides the keyboard, returns the
 * signatureInput text as the "result" extra with RESULT_OK, and closes the top activity.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;

import dalnemex.android.component.KeyCallback;
import dalnemex.android.activity2.ActivityStack;

class EditMySignatureInputListener implements KeyCallback {
    final EditMySignatureActivity activity;

    EditMySignatureInputListener(EditMySignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String text) {
        activity.hideSoftInput();
        Intent intent = new Intent();
        // The text comes from signatureInput, not from the callback's text argument.
        intent.putExtra("result", activity.signatureInput
                .getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishTop();
    }
}
