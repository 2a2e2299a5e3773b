/*
 * Close button for the username editor: hides the soft keyboard and then closes the top activity
 * through ActivityStack, leaving the result unset.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class EditTaTaNumberCloseListener implements android.view.View.OnClickListener {
    final EditTaTaNumberActivity activity;

    EditTaTaNumberCloseListener(EditTaTaNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        ActivityStack.getInstance().finishTop();
    }
}
