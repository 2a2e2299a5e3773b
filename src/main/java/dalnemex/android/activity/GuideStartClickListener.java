/*
 * Handles the confirm button of a two-button dialog opened from the add-by-location screen. The
 * dialog is dismissed first. In sign-up mode the guide list is handed to GuidePlayActivity as a
 * photo guide; otherwise the middle and then the top entries of the shared activity stack are
 * finished.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.dialog.TwoButtonDialog;

class GuideStartClickListener implements OnClickListener {
	final AddFriendByLocationActivity activity;
	private final TwoButtonDialog dialog;
	private final ArrayList guideList;

	GuideStartClickListener(AddFriendByLocationActivity activity, TwoButtonDialog dialog, ArrayList guideList) {
		this.activity = activity;
		this.dialog = dialog;
		this.guideList = guideList;
	}

	/**
	 * Confirm button on dialog clicked, then do navigation
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (activity.signUpMode) {
			Intent intent = new Intent(activity, GuidePlayActivity.class);
			Bundle bundle = new Bundle();

			// putSerializable needs a Serializable value, and ArrayList is one.
			bundle.putSerializable("list", guideList);
			bundle.putInt("type", GuidePlayActivity.TYPE_PHOTO_GUIDE);
			intent.putExtras(bundle);

			activity.startActivity(intent);
		} else {
			ActivityStack.getInstance().finishMiddle();
			ActivityStack.getInstance().finishTop();
		}
	}
}
