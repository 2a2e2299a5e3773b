/*
 * Click handler that only dismisses the tribe screen's confirm dialog, the same dialog field the
 * add-friend handler dismisses after adding.
 */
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
		// The "cannot add" tip only closes.
		activity.confirmDialog.dismiss();
	}
}
