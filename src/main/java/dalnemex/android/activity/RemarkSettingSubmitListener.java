/*
 * A keyboard action on the remark field hides the keyboard and saves the remark; actionId is not
 * checked.
 */
package dalnemex.android.activity;

import dalnemex.android.component.KeyCallback;

class RemarkSettingSubmitListener implements KeyCallback {
	final RemarkSettingActivity activity;

	RemarkSettingSubmitListener(RemarkSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Save contact remark name
	 */
	@Override
	public void onKeySelected(String actionId) {
		activity.hideSoftInput();
		activity.saveRemark();
	}
}
