package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DialogConfirmClickListener implements OnClickListener {
	final PersonTribeActivity activity;

	DialogConfirmClickListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Adds the friend while the dialog is still showing, then dismisses it.
		activity.addFriend();
		activity.confirmDialog.dismiss();
	}
}
