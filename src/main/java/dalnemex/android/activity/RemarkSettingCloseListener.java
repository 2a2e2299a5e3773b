/*
 * Close button of the remark screen. It hides the soft keyboard before finishing the top stack
 * entry, so the keyboard does not stay up after the screen leaves.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.activity2.ActivityStack;

class RemarkSettingCloseListener implements OnClickListener {
	final RemarkSettingActivity activity;

	RemarkSettingCloseListener(RemarkSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Close this activity
	 */
	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		ActivityStack.getInstance().finishTop();
	}
}
