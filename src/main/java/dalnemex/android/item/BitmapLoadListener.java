/*
 * Receives the decoded bitmap when the post's single image is loaded from a local sample file. It
 * hands the bitmap to PostHeaderView.showBitmap, which rescales it and shows it in the
 * single-image view.
 */
package dalnemex.android.item;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BitmapLoadListener extends SimpleImageLoadingListener {
	final PostHeaderView headerView;

	BitmapLoadListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		headerView.showBitmap(loadedImage);
	}
}
