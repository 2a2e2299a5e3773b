/*
 * Click handler for the exit confirmation: it dismisses the activity's confirm dialog, then
 * finishes the top activity on the shared ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class PostCancelClickListener implements View.OnClickListener {
    final PostActivity activity;

    PostCancelClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        ActivityStack.getInstance().finishTop();
    }
}
