/*
 * Receives the loader's done message and finishes the picker's setup. It closes the loading
 * dialog, builds the grid adapter over the shared photo list, wires the click and selection
 * listeners and adds the preview text, then sets loaded so the album picker can open.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.adapter.PhotoGridAdapter;
import dalnemex.android.device.DeviceInfo;

class PhotoLoadHandler extends Handler {
	final PhotoSelectActivity activity;

	PhotoLoadHandler(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
			this.activity.loadingDialog.dismiss();
		}
		// four columns with five spacings across the screen width
		this.activity.adapter = new PhotoGridAdapter(this.activity, this.activity.photoList, (int) ((DeviceInfo.screenWidth - this.activity.getResources().getDimensionPixelOffset(R.dimen.picture_selector_item_spacing) * 5) / 4.0D), this.activity.maxCount, this.activity.bottomBarVisible);

		// The cell size above is truncated to an int; e.g. a 1080 px screen with 8 px spacing
		// gives (1080 - 40) / 4 = 260 px.
		this.activity.gridView.setAdapter(this.activity.adapter);

		this.activity.adapter.setClickListener(new PhotoItemClickListener(this));

		this.activity.adapter.setSelectionListener(new SelectionChangeListener(this));


		View previewText = this.activity.titlebar_title.addRightText(this.activity.getString(R.string.common_preview));
		// Preview is hidden when the folder map is empty; each message handled adds another right
		// text to the title bar.
		if (this.activity.selectedMap.size() == 0)
			previewText.setVisibility(View.GONE);
		else {
			previewText.setVisibility(View.VISIBLE);
		}
		// Set last, so AlbumPickListener ignores picks made before the adapter and listeners
		// exist.
		this.activity.loaded = true;
	}
}
