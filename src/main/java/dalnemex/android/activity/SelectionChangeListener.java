/*
 * Keeps the picker's confirm button and preview text in step with the number of selected photos.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.adapter.SelectionListener;

class SelectionChangeListener implements SelectionListener {
	final PhotoLoadHandler parent;

	SelectionChangeListener(PhotoLoadHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onSelectionChanged(int count) {
		// Both are disabled at zero and enabled otherwise; the label appends count and limit, so 3
		// picked out of 9 shows the confirm text followed by "3 / 9".
		if (count == 0) {
			this.parent.activity.confirmButton.setEnabled(false);
			this.parent.activity.previewText.setEnabled(false);
		} else {
			this.parent.activity.confirmButton.setEnabled(true);
			this.parent.activity.previewText.setEnabled(true);
		}
		this.parent.activity.confirmButton.setText(new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.tribe_background_selectpic_confrim))).append(count).append(" / ").append(this.parent.activity.maxCount).toString());
	}
}
