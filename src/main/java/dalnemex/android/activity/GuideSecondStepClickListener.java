/*
 * Click handler that asks the guide activity to show the dialog for TYPE_ALBUM_GUIDE and ignores
 * the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

class GuideSecondStepClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;

	GuideSecondStepClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialogForType(GuidePlayActivity.TYPE_ALBUM_GUIDE);
	}
}
