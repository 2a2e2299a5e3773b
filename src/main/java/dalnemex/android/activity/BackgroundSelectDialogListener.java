/*
 * Confirm handler of the background dialog. It opens BackgroundSelectActivity for a result under
 * SELECT_BACKGROUND, so the outcome returns to the tribe screen's result handling.
 */
package dalnemex.android.activity;

import android.content.Intent;

import dalnemex.android.dialog.OnConfirmListener;
import dalnemex.android.tool.RequestCodes;

class BackgroundSelectDialogListener implements OnConfirmListener {
	final BackgroundEditClickListener parent;

	BackgroundSelectDialogListener(BackgroundEditClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(this.parent.activity, BackgroundSelectActivity.class);
		this.parent.activity.startActivityForResult(intent, RequestCodes.SELECT_BACKGROUND);
	}
}
