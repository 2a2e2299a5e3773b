/*
 * Handles report outcomes on the thread that created the handler. Every message first dismisses
 * the progress dialog.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ToastHelper;
import dalnemex.android.R;

class ReportHandler extends Handler {
	final ReportActivity activity;

	ReportHandler(ReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {
		// A what of 0 toasts the text it carries and leaves the screen open.
		case 0:
			String str = (String) msg.obj;
			new ToastHelper(activity.getApplicationContext(), str).show();
			break;
		// A what of 1 toasts the success string and finishes the top entry of the shared activity
		// stack.
		case 1:
			new ToastHelper(activity.getApplicationContext(), activity
					.getResources().getString(R.string.tipAgentComplainSuccess)).show();
			ActivityStack.getInstance().finishTop();
			break;
		}
	}
}
