/*
 * Runs when the upload is confirmed. It closes the confirmation dialog, shows the progress dialog,
 * then starts a new thread that collects the photo files and sends them, keeping the file checks
 * off the UI thread.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.photopicker.PhotoSelectView;

class GuideUploadConfirmListener implements View.OnClickListener{
	/**
	 * Package-visible so GuideUploadRunnable can reach the activity as parent.parent.activity.
	 */
	final GuideUploadClickListener parent;
	private final PhotoSelectView model;

	GuideUploadConfirmListener(GuideUploadClickListener parent, PhotoSelectView model){
		this.parent = parent;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.secondMessageDialog.dismiss();
		if (parent.activity.progressDialog == null) {
			parent.activity.progressDialog = new SquareDialog(parent.activity,
					R.style.dialog_tran);
		}
		parent.activity.progressDialog.show();
		Thread thr = new Thread(new GuideUploadRunnable(this, model));
		thr.start();		
	}
}
