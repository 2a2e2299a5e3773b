/*
 * Receives photo-upload results for the guide screen. Every message first hides the progress
 * dialog. Then what 0 shows an upload error toast and calls uploadPhotos again with the file map,
 * and what 1 continues to loadFriends.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.tool.ToastHelper;

class GuidePlayHandler extends Handler {
	private final GuidePlayActivity activity;
	
	GuidePlayHandler(GuidePlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		// The dismissal runs before the switch, so even an unknown what value hides the spinner.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			ToastHelper toastHelper = new ToastHelper(activity, activity.getString(R.string.upload_error));
			toastHelper.show();
			@SuppressWarnings("unchecked")
			Map<Long, File> faceMap = (Map<Long, File>) msg.obj;
			activity.uploadPhotos(faceMap);
			break;

		case 1:
			activity.loadFriends();
			break;
		}
	}

}
