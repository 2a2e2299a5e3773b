/*
 * Loader listener that hands a finished bitmap to the tribe screen's applyBackground. Failure and
 * cancel keep the base listener's empty callbacks, so the header stays unchanged.
 */
package dalnemex.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BackgroundImageLoadListener extends SimpleImageLoadingListener {
	final PersonTribeActivity activity;

	BackgroundImageLoadListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		this.activity.applyBackground(loadedImage);
	}
}
