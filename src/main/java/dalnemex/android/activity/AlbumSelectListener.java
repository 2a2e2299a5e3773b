/*
 * Switches the photo grid to the chosen album. It retitles the bar, replaces the shared photo list
 * with that folder's entries, refreshes the adapter and closes the picker dialog.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnValueSelectedListener;

class AlbumSelectListener implements OnValueSelectedListener {
	final AlbumPickListener parent;

	AlbumSelectListener(AlbumPickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSelected(String value) {
		// Takes the same lock the loading thread holds for each add, so the swap never interleaves
		// with a half-added entry. Any exception is swallowed, and the dialog then stays open.
		synchronized (this.parent.activity.photoList) {
			try {
				this.parent.activity.titlebar_title.setTitle(value);
				this.parent.activity.photoList.clear();
				this.parent.activity.photoList.addAll(this.parent.activity.selectedMap.get(value));
				this.parent.activity.adapter.notifyDataSetChanged();
				this.parent.activity.waitDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
}
