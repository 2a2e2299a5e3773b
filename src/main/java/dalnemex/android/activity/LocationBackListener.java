/*
 * Back button handler for the location screen; a click closes the topmost activity in
 * ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class LocationBackListener implements View.OnClickListener {
	final LocationActivity activity;

	LocationBackListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
