/*
 * Accepts image-loading progress updates for a BigPictureAdapter and ignores them all, keeping
 * only the adapter reference.
 */
package dalnemex.android.adapter;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class NoOpProgressListener implements ImageLoadingProgressListener {
	final BigPictureAdapter adapter;

	NoOpProgressListener(BigPictureAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {

	}
}
