/*
 * Retry button handler: closes the message dialog, shows the shared progress dialog, and sends the
 * stored photo map again through sendPhotoHistory.
 */
package dalnemex.android.activity;

import android.view.View;

import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.dialog.SquareDialog;

class GuideRetryClickListener implements View.OnClickListener{
	private final Map map;
	private final GuidePlayActivity activity;

	GuideRetryClickListener(GuidePlayActivity activity, Map map){
		this.activity = activity;
		// The map is kept as given and passed unchanged to sendPhotoHistory on every click.
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
		// Created once and reused, so later retries show the same dialog instance.
		if (activity.progressDialog == null) {
			activity.progressDialog = new SquareDialog(activity,
					R.style.dialog_tran);
		}
		activity.progressDialog.show();
		activity.sendPhotoHistory(map);
	}
}
