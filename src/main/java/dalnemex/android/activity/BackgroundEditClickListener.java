/*
 * Lets only the tribe's lord change the header background. A click from that user shows a confirm
 * dialog, created once and then reused, whose confirmation opens the background picker.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.ConfirmDialog2;

class BackgroundEditClickListener implements OnClickListener {
	final PersonTribeActivity activity;

	BackgroundEditClickListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Compares the lord uid with the logged-in user's uid; clicks from anyone else do nothing.
		if (this.activity.tribe.getLordUid() == FtCenterController.getInstance().getFtInfo().getUid()) {
			if (this.activity.popupDialog == null) {
				this.activity.popupDialog = new ConfirmDialog2(this.activity, R.style.Theme_dialog1);
				this.activity.popupDialog.setListener(new BackgroundSelectDialogListener(this));
			}
			this.activity.popupDialog.show();
		}
	}


}
