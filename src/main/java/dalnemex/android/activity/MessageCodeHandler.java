/*
 * Acts on the message codes posted for MessageCodeActivity. For every message, it first closes the
 * register dialog unless the code is what 4, then resets the submit label. What 0 shows msg.obj as
 * a toast. What 1, 2 and 4 start InitService with types 2, 1 and 3. What 3 starts the Intent held
 * in msg.obj, and what 5 and 6 show the retrieve tip and the notice dialog.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.service.InitService;
import dalnemex.android.tool.ToastHelper;

class MessageCodeHandler extends Handler {
	final MessageCodeActivity activity;

	MessageCodeHandler(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.registerDialog != null && activity.registerDialog.isShowing()) {
			// What 4 leaves the register dialog showing; every other code closes it if it is up.
			if (msg.what != 4) {
				activity.registerDialog.dismiss();
			}
		}
		// Restores the submit label for the current flag on every message (0 SMS sign-in, 1
		// register, 2 reset password). Other flags leave it unchanged.
		switch (activity.flag) {
		case 0:
			activity.submitButton.stopLoading(activity.getResources().getString(
					R.string.sure_certify));
			break;
		case 1:
			activity.submitButton.stopLoading(activity.getResources().getString(
					R.string.sure_register));
			break;
		case 2:
			activity.submitButton.stopLoading(activity.getResources().getString(
					R.string.determine));
			break;
		}
		Intent intent = new Intent(activity, InitService.class);
		switch (msg.what) {
		case 0:
			String message = (String) msg.obj;
			new ToastHelper(activity.getApplicationContext(), message).show();
			break;
		case 1:
			intent.putExtra("type", 2);
			activity.startService(intent);
			break;
		case 2:
			intent.putExtra("type", 1);
			activity.startService(intent);
			break;
		case 3:
			Intent intent2 = (Intent) msg.obj;
			activity.startActivity(intent2);
			break;
		case 4:
			intent.putExtra("type", 3);
			activity.startService(intent);
			break;
		case 5:
			activity.showRetrieveTip();
			break;
		case 6:
			activity.showNoticeDialog();
			break;
		}
	}

}
