/*
 * Opens MyInvitationCodeActivity on click, with no extras and no result expected.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class MainInvitationClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainInvitationClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, MyInvitationCodeActivity.class);
		activity.startActivity(intent);
	}
}
