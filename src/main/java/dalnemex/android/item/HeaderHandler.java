/*
 * Does the UI side of the user lookup that UserSpan starts. UserInfoCallback posts a Message here;
 * this handler closes the loading dialog, then either shows an error toast or opens the contact's
 * profile. PostHeaderView's field initializer creates it with the no-argument Handler constructor,
 * so it is bound to the looper of the thread that builds the header view.
 */
package dalnemex.android.item;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ft.core.entity.base.ContactEntity;

import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.tool.ToastHelper;

class HeaderHandler extends Handler {
	final PostHeaderView headerView;

	HeaderHandler(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is closed first for every message, whatever the outcome. It may be null if no
		// lookup ever showed it.
		if (headerView.loadingDialog != null && headerView.loadingDialog.isShowing()) {
			headerView.loadingDialog.dismiss();
		}
		switch (msg.what) {
		// what 0 carries a String to toast: either the server's message or the network error text.
		case 0:
			String message = (String) msg.obj;
			(new ToastHelper(headerView.activity, message)).show();
			break;
		// what 1 carries the fetched ContactEntity; any other what value only closes the dialog.
		case 1:
			ContactEntity contact = (ContactEntity) msg.obj;
			Intent intent = new Intent(headerView.activity, PersonInformationActivity.class);
			intent.putExtra("contact", contact);
			headerView.activity.startActivity(intent);
			break;
		}
	}
}
