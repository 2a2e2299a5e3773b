/*
 * Decides what the guide's upload button does. If no item has a photo path, it goes straight to
 * loadFriends. Otherwise it shows a two-button dialog and attaches GuideUploadConfirmListener
 * through setOnCancelClickListener to start the upload.
 */
package dalnemex.android.activity;

import android.view.View;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.photopicker.PhotoItemView;
import dalnemex.android.photopicker.PhotoSelectView;

class GuideUploadClickListener implements View.OnClickListener{
	private final PhotoSelectView model;
	/**
	 * Package-visible so GuideUploadConfirmListener and its runnable can reach the activity
	 * through this listener.
	 */
	final GuidePlayActivity activity;

	GuideUploadClickListener(GuidePlayActivity activity, PhotoSelectView model){
		this.activity = activity;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		if (model.getItems().size() != 0) {
			int count = 0;
			// Counts the items that have a non-null photoPath. For example, three items with one
			// path give a count of 1, and the dialog appears.
			for (PhotoItemView item : (LinkedList<PhotoItemView>) model.getItems()) {
				if (item.photoPath != null) {
					count++;
				}
			}
			if (count == 0) {
				activity.loadFriends();
			} else {
				// The dialog is created once and reused. Its title and listener are set again
				// after show on every click.
				if (activity.secondMessageDialog == null) {
					activity.secondMessageDialog = new TwoButtonDialog(activity, R.style.dialog_untran);
				}
				activity.secondMessageDialog.show();
				activity.secondMessageDialog.setTitle(activity.getString(R.string.joining_title));
				activity.secondMessageDialog.setOnCancelClickListener(new GuideUploadConfirmListener(this, model));
			}
		} else {
			activity.loadFriends();
		}
	}
}
