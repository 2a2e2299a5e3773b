/*
 * Close button of the failed-post list. It finishes the top entry of the shared activity stack
 * rather than this activity directly.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class PostFailListCloseListener implements OnClickListener {
	final PostFailListActivity activity;

	PostFailListCloseListener(PostFailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
