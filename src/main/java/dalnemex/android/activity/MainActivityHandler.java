/*
 * Dispatches MainActivity's handler messages. what 0 opens PersonInformationActivity for the
 * contact in obj, with type 2. what 1 toasts the text in obj. what 2 ends a data sync.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.notify.NotificationCenter;

import ft.common.ALog;
import ft.core.entity.base.ContactEntity;

import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class MainActivityHandler extends Handler {
	final MainActivity activity;

	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(activity, PersonInformationActivity.class);
			intent.putExtra("contact", (ContactEntity) msg.obj);
			intent.putExtra("type", 2);
			activity.startActivity(intent);
			break;
		case 1:
			String toastMsg = (String) msg.obj;
			new ToastHelper(activity.getApplicationContext(), toastMsg).show();
			break;
		case 2:
			// what 2 comes from MainSyncRunnable after center.getData() returns; the application
			// is marked idle before SYNC_FINISHED is posted.
			ALog.log(2, "MainActivity", "finshSyn");
			MyApplication application = (MyApplication) activity
					.getApplication();
			application.setIdle(true);
			NotificationCenter.getInstance().post(
					NotificationCenter.SYNC_FINISHED, null);
			break;
		default:
			break;
		}
	}
}
