/*
 * Opens the tapped mail from MessageListActivity's list. It shows the wait dialog, which
 * MessageListHandler dismisses when the open request reports back.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import ft.core.entity.tribe.MailEntity;

import dalnemex.android.R;
import dalnemex.android.item.MailWrapper;
import dalnemex.android.dialog.SquareDialog;

class MessageListItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListActivity activity;

	MessageListItemClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The adapter index is one less than the clicked position, so list position 1 maps to
		// adapter item 0.
		MailWrapper mw = (MailWrapper) activity.mailAdapter
				.getItem(position - 1);
		MailEntity mailEntity = mw.getMail();
		// Mails with status -2 are skipped without a dialog or a request.
		if (mailEntity.getMailStatus() == -2) {
			return;
		}
		if (activity.waitDialog == null) {
			activity.waitDialog = new SquareDialog(
					activity, R.style.loadingDialog);
		}
		activity.waitDialog.show();
		activity.openMail(mailEntity);

	}

}
