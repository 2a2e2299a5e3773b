/*
 * Handler for the account screen's results. On each message it first closes any reset dialog that
 * is showing. It then opens ResetPasswordActivity with the returned code bean for what 0, or
 * toasts the error string for what 1.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ft.bean.base.IcodeBean;

import dalnemex.android.tool.ToastHelper;

class AccountHandler extends Handler {
	final AcountAndSaveActivity activity;

	AccountHandler(AcountAndSaveActivity acountAndSaveActivity) {
		activity = acountAndSaveActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs before the switch, so a showing dialog is closed even for a what value the
		// switch does not handle.
		if (activity.resetDialog != null && activity.resetDialog.isShowing()) {
			activity.resetDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			IcodeBean iCode = (IcodeBean) msg.obj;
			Intent intent = new Intent(activity, ResetPasswordActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("req", iCode);
			activity.startActivity(intent);
			break;

		case 1:
			String error = (String) msg.obj;
			new ToastHelper(activity, error).show();
			break;
		}
	}
}
