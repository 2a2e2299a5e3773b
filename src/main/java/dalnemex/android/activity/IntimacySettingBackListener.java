/*
 * Back button handler for the intimacy settings screen; a click closes the topmost activity held
 * by ActivityStack.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class IntimacySettingBackListener implements View.OnClickListener {
	final IntimacySettingActivity activity;

	IntimacySettingBackListener(IntimacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityStack.getInstance().finishTop();
	}
}
