/*
 * Click handler that asks the guide activity to show the dialog for TYPE_LEVEL_GUIDE and ignores
 * the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideFirstStepClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;
	
	GuideFirstStepClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialogForType(GuidePlayActivity.TYPE_LEVEL_GUIDE);
	}
}
