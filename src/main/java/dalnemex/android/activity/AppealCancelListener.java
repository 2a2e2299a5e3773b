/*
 * Cancel-button handler for the appeal screen; it finishes the top activity of ActivityStack
 * rather than calling finish on the stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

/**
 * 取消按钮监听器
 */
class AppealCancelListener implements View.OnClickListener {
    final AppealActivity activity;

    AppealCancelListener(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
