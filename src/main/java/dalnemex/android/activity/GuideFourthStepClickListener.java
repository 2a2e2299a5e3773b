/*
 * Click handler that asks the guide activity to show the dialog for TYPE_MULTI_PHOTO and ignores
 * the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideFourthStepClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;

	GuideFourthStepClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialogForType(GuidePlayActivity.TYPE_MULTI_PHOTO);
	}
}
