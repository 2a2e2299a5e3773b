/*
 * Skip handler that starts MainActivity with isSignUp set to true and leaves the guide activity
 * unfinished.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class GuideSkipToMainClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;

	GuideSkipToMainClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent mainIntent = new Intent(activity, MainActivity.class);
		mainIntent.putExtra("isSignUp", true);
		activity.startActivity(mainIntent);
	}
}
