package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * head photo load listener
 * 
 */
class HeadPhotoLoadListener extends SimpleImageLoadingListener {
	/**
	 * holder
	 */
	private final ViewHolder holder;

	/**
	 * outer adapter
	 */
	final TimelineAdapter adapter;

	/**
	 * @param adapter
	 * @param holder
	 * 
	 */
	HeadPhotoLoadListener(TimelineAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.nostra13.universalimageloader.core.listener.
	 *      SimpleImageLoadingListener
	 *      #onLoadingComplete(java.lang.String, android.view.View,
	 *      android.graphics.Bitmap)
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// Only successful loads reach the holder, and failures leave the view to the library's
		// default handling. Super runs first to keep the default callback order.
		adapter.applyBitmap(loadedImage, holder);
	}
}
