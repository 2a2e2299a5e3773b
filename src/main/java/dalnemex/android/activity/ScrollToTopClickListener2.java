package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ScrollToTopClickListener2 implements OnClickListener {
	final PersonTribeActivity activity;

	ScrollToTopClickListener2(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		long clickTime = System.currentTimeMillis();
		long delay = clickTime - activity.lastTime;
		// a second click within 800 ms scrolls the list back to the top
		if ((delay < 800) && (activity.listView != null)) {
			activity.listView.smoothScrollToPosition(0);
		}

		// Updated on every click, including one that scrolled, so each quick pair is measured from
		// the click just before it.
		activity.lastTime = clickTime;
	}
}
