/*
 * Confirms deleting the topic from the report dialog. It closes that dialog, shows a loading
 * dialog and starts the topic delete through TribeManager.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.R;

class PostDetailReportClickListener implements OnClickListener {
	final PostDetailActivity activity;

	PostDetailReportClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Delete initial topic
	 */
	@Override
	public void onClick(View arg0) {
		// clear this popup window
		activity.reportDialog.dismiss();

		// The loading dialog is created once and reused on later clicks.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new SquareDialog(activity, R.style.SquareProgressDialog);
		}
		activity.loadingDialog.show();
		// start task to delete topic
		TribeManager.instance().deleteTopic(activity.tribeId, activity.topicId,
				activity.localId);
	}
}
