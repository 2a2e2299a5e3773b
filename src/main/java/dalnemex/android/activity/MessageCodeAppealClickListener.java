/*
 * Dismisses MessageCodeActivity's notice dialog and then starts AppealActivity. noticeDialog must
 * already be set, because it is used without a null check.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class MessageCodeAppealClickListener implements View.OnClickListener {
	final MessageCodeActivity activity;

	MessageCodeAppealClickListener(MessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noticeDialog.dismiss();
		Intent intent = new Intent(activity, AppealActivity.class);
		activity.startActivity(intent);
	}
}
