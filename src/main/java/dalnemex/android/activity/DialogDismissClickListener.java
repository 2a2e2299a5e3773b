package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissClickListener implements OnClickListener {
	final PersonTribeActivity activity;

	DialogDismissClickListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, then runs the action; DialogConfirmClickListener does the same two
		// steps in the opposite order.
		activity.tipDialog.dismiss();
		activity.onTipDialogAction();
	}
}
