/*
 * Back button of the reset-password screen: it finishes the top activity on ActivityStack and does
 * not use the stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class ResetPasswordBackClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordBackClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
