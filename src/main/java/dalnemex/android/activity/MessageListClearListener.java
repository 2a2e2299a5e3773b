/*
 * Answers a key selection on MessageListActivity by showing a two-button dialog titled with the
 * clear-history string. The dialog's cancel-side button runs ClearConfirmClickListener, which
 * wipes the mails.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.dialog.TwoButtonDialog;

class MessageListClearListener implements KeyCallback {
	final MessageListActivity activity;

	MessageListClearListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String k) {
		if (activity.mailAdapter != null) {
			// The dialog is created on first use and reused afterwards; nothing happens at all
			// while mailAdapter is null.
			if (activity.progressDialog == null) {
				activity.progressDialog = new TwoButtonDialog(
						activity, R.style.CommonDialog);
			}
			activity.progressDialog.show();
			activity.progressDialog.setTitle(activity
					.getResources().getString(
							R.string.clear_history_messages));
			activity.progressDialog.setOnCancelClickListener(new ClearConfirmClickListener(this));
		}
	}
}
