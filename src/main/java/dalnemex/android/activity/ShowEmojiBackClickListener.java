/*
 * Back button of the emoji screen: it finishes the top activity on ActivityStack and does not use
 * the stored activity.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class ShowEmojiBackClickListener implements View.OnClickListener {
    final ShowEmojiActivity activity;

    ShowEmojiBackClickListener(ShowEmojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
