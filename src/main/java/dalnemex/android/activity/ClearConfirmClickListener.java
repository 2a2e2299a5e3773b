/*
 * Runs when the cancel-side button of the clear-history dialog is tapped. It dismisses the dialog,
 * calls deleteMails on the mail database, empties and refreshes the adapter, and swaps the list
 * for the empty-state layout.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.chat.FtCenterController;

class ClearConfirmClickListener implements View.OnClickListener {
	final MessageListClearListener owner;

	ClearConfirmClickListener(MessageListClearListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.progressDialog.dismiss();
		FtCenterController.getInstance().center.getDbCenter().mailDb()
				.deleteMails();
		owner.activity.mailAdapter.clear();
		owner.activity.mailAdapter.notifyDataSetChanged();
		owner.activity.listView.setVisibility(View.GONE);
		owner.activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
