/*
 * Handles messages from HistoryAvatarCallback. It always hides a visible progress dialog first.
 * Then it passes the loaded GetPhotosTask to onPhotosLoaded for what 0, or toasts the String in
 * obj for what 1.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import ft.core.task.user.GetPhotosTask;

import dalnemex.android.tool.ToastHelper;

class HistoryAvatarHandler extends Handler {
	private final HistoryAvatarActivity activity;
	
	HistoryAvatarHandler(HistoryAvatarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
			case 0:
				GetPhotosTask task = (GetPhotosTask) msg.obj;
				activity.onPhotosLoaded(task);
				break;

			case 1:
				String str = (String) msg.obj;
				// The toast uses the application context. Other what values only hide the dialog.
				ToastHelper toastHelper = new ToastHelper(activity.getApplicationContext(), str);
				toastHelper.show();
				break;

			default:
				break;
		}
	}

}
