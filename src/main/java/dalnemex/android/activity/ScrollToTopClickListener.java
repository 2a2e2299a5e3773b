/*
 * Scrolls MessageListActivity's list to the top when two clicks come less than 800 ms apart.
 */
package dalnemex.android.activity;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
	final MessageListActivity activity;

	ScrollToTopClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - activity.lastTime < 800) {
			if (activity.listView != null) {
				activity.listView.smoothScrollToPosition(0);
			}
		}
		// lastTime updates on every click, so clicks at 0, 500 and 1000 ms scroll twice.
		activity.lastTime = currentTime;
	}
}
