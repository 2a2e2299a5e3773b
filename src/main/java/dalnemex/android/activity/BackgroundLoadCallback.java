/*
 * Loader listener used when the background already exists on disk. It forwards the decoded bitmap
 * through its parent layout listener to the tribe screen's applyBackground.
 */
package dalnemex.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BackgroundLoadCallback extends SimpleImageLoadingListener {
	final BackgroundLayoutListener parent;

	BackgroundLoadCallback(BackgroundLayoutListener parent) {
		this.parent = parent;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		this.parent.activity.applyBackground(loadedImage);
	}
}
