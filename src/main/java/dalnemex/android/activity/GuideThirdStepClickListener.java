/*
 * Click handler that asks the guide activity to show the dialog for TYPE_FRIEND_GUIDE and ignores
 * the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideThirdStepClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;

	GuideThirdStepClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialogForType(GuidePlayActivity.TYPE_FRIEND_GUIDE);
	}
}
