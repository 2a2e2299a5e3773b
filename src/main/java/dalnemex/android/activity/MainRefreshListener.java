/*
 * On the key callback, opens add-friend through the activity, as menu position 0 does.
 */
package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class MainRefreshListener implements KeyCallback {
	final MainActivity activity;

	MainRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		activity.openAddFriend();
	}
}
