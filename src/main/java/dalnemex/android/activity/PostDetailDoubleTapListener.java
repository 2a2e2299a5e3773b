package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Double tap listener which will roll list view to top
 */
class PostDetailDoubleTapListener implements OnClickListener {
	final PostDetailActivity activity;

	PostDetailDoubleTapListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Roll listener to top
	 */
	@Override
	public void onClick(View v) {
		long time = System.currentTimeMillis();

		// Two clicks under 800 ms apart scroll to top, e.g. clicks at 0 and 500 ms do, but 500 and
		// 1400 ms do not.
		if (time - activity.lastTitleClickTime < 800 && activity.listView != null) {
			activity.listView.smoothScrollToPosition(0);
		}
		// Updated on every click, so a third quick click also counts as a double tap.
		activity.lastTitleClickTime = time;
	}
}
