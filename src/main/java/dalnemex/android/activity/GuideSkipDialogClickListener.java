/*
 * Skip button handler that closes the guide's message dialog before calling loadFriends.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideSkipDialogClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;

	GuideSkipDialogClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
		activity.loadFriends();
	}
}
