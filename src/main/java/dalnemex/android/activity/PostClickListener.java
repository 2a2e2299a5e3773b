/*
 * Click handler that passes every click to PostActivity.confirmExit and ignores which view was
 * clicked.
 */
package dalnemex.android.activity;

import android.view.View;

class PostClickListener implements View.OnClickListener {
    final PostActivity activity;

    PostClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
