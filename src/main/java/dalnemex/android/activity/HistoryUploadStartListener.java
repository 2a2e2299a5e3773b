/*
 * Logs the uploadHistoryImg analytics event, then shows the activity's photo pick dialog. The
 * dialog is created once with setCutEnabled and setNeedCut both true and is reused afterwards. The
 * selected key is ignored.
 */
package dalnemex.android.activity;

import com.umeng.analytics.MobclickAgent;

import dalnemex.android.R;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.dialog.PhotoPickDialog;

class HistoryUploadStartListener implements KeyCallback {
	private final HistoryAvatarActivity activity;
	
	HistoryUploadStartListener(HistoryAvatarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onKeySelected(String key) {
		MobclickAgent.onEvent(activity, "uploadHistoryImg");
		if (activity.photoPickDialog == null) {
			activity.photoPickDialog = new PhotoPickDialog(activity, R.style.dialog_untran);
			activity.photoPickDialog.setCutEnabled(true);
			activity.photoPickDialog.setNeedCut(true);
		}
		activity.photoPickDialog.show();
	}
}
