/*
 * Runs a data sync through center.getData(). Once that call returns, it sends what 2 so
 * MainActivityHandler marks the app idle and posts SYNC_FINISHED.
 */
package dalnemex.android.activity;

import ft.common.ALog;

import dalnemex.android.chat.FtCenterController;

class MainSyncRunnable implements Runnable {
	final MainActivity activity;

	MainSyncRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ALog.log(2, "MainActivity", "startSyn");
		FtCenterController.getInstance().center.getData();
		activity.handler.sendEmptyMessage(2);
	}
}
