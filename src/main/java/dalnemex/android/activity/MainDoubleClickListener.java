/*
 * Scrolls the message list to the top when two clicks come less than 800 ms apart. Every click
 * updates lastClickTime, so clicks at 0, 500 and 1400 ms scroll only on the second.
 */
package dalnemex.android.activity;

import android.view.View;

class MainDoubleClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainDoubleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - activity.lastClickTime < 800L) {
			activity.messageFragment.scrollToTop();
		}
		activity.lastClickTime = currentTime;
	}
}
