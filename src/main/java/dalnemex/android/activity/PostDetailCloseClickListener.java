/*
 * Closes the post detail screen by finishing the top entry of the shared activity stack rather
 * than calling finish on the held activity.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class PostDetailCloseClickListener implements OnClickListener {
	final PostDetailActivity activity;

	PostDetailCloseClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Close activity
	 */
	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
