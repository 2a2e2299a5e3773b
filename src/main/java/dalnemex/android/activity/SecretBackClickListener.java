/*
 * Back button of the secret screen: it finishes the top activity on ActivityStack and does not use
 * the stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class SecretBackClickListener implements View.OnClickListener {
    final SecretActivity activity;

    SecretBackClickListener(SecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
