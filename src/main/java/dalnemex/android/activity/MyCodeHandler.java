/*
 * Handles the two codes ApplyIcodeCallback sends for MyCodeActivity. What 0 casts msg.obj to
 * IcodeBean and passes it to showQrCode. What 1 clears the QR image before showing the message
 * string as a toast.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import ft.bean.base.IcodeBean;

import dalnemex.android.tool.ToastHelper;

class MyCodeHandler extends Handler {
	final MyCodeActivity activity;

	MyCodeHandler(MyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			IcodeBean icodeBean = (IcodeBean) msg.obj;
			activity.showQrCode(icodeBean);
			break;
		case 1:
			activity.qrImageView.setImageBitmap(null);
			String message = (String) msg.obj;
			new ToastHelper(activity.getApplicationContext(), message).show();
			break;
		}
	}
}
