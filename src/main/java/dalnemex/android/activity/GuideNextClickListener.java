/*
 * Click handler that calls the guide activity's loadFriends directly, without dismissing any
 * dialog first.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideNextClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;
	
	GuideNextClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadFriends();
	}
}
