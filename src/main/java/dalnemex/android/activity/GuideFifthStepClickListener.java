/*
 * Click handler that asks the guide activity to show the dialog for TYPE_DONE and ignores the
 * clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideFifthStepClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;

	GuideFifthStepClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialogForType(GuidePlayActivity.TYPE_DONE);
	}
}
