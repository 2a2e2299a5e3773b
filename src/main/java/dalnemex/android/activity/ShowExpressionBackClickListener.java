/*
 * Back button of the expression screen: it finishes the top activity on ActivityStack and does not
 * use the stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class ShowExpressionBackClickListener implements View.OnClickListener {
    final ShowExpressionActivity activity;

    ShowExpressionBackClickListener(ShowExpressionActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
