/*
 * On the key callback, calls showPopupMenu on the activity, passing menuTitleBar.
 */
package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class MainSyncListener implements KeyCallback {
	final MainActivity activity;

	MainSyncListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		activity.showPopupMenu(activity.menuTitleBar);
	}
}
