/*
 * Opens the album picker once the photos have loaded. The list dialog is built over the folder map
 * on first use and reused on later picks.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.dialog.ListDialog;

class AlbumPickListener implements KeyCallback {
	final PhotoSelectActivity activity;

	AlbumPickListener(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		// A pick made before the load flag is set does nothing.
		if (this.activity.loaded) {
			if (this.activity.waitDialog == null) {
				this.activity.waitDialog = new ListDialog(this.activity, this.activity.selectedMap,R.style.Theme_dialog1);
				this.activity.waitDialog.setOnSelectListener(new AlbumSelectListener(this));
			}
			this.activity.waitDialog.show();
		}
	}
}
