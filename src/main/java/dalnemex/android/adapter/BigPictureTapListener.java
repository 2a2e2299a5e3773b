/*
 * Forwards a tap on a photo to the adapter's page listener as this view's position, ignoring the
 * tap coordinates; nothing happens when no listener is set.
 */
package dalnemex.android.adapter;

import android.view.View;

class BigPictureTapListener implements uk.co.senab.photoview.OnPhotoTapListener {
	final BigPictureAdapter adapter;
	private final int position;

	BigPictureTapListener(BigPictureAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (adapter.listener != null) {
			adapter.listener.onPageSelected(position);
		}
	}
}
