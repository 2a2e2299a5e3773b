/*
 * On a long press of a loaded big picture, shows a two-option dialog whose options save or forward
 * the image at this listener's position.
 */
package dalnemex.android.adapter;

import android.app.Activity;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoOptionDialog;

class BigPictureLongClickListener implements View.OnLongClickListener {
	final BigPictureAdapter adapter;
	private final int position;

	BigPictureLongClickListener(BigPictureAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onLongClick(View view) {
		if (adapter.loaded) {
			// One dialog is created lazily per adapter and reused; its listeners are replaced on
			// every press so they point at the current position.
			if (adapter.photoInfo == null) {
				adapter.photoInfo = new TwoOptionDialog((Activity) adapter.context,
						R.style.opacity_dialog_style);
			}
			adapter.photoInfo
					.setFirstListener(new SaveImageCallback(this, position));
			adapter.photoInfo.setSecondListener(new TransmitImageCallback(this,
					position));
			adapter.photoInfo.show();
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
