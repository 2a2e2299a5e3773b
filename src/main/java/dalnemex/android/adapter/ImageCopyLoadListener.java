/*
 * Image-loading listener for TimelineAdapter rows. On failure it puts the placeholder resource
 * into the holder's icon view. On success it hands the bitmap to the adapter's applyBitmap and
 * then copies the disk-cache file for the image to cacheFile.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

/**
 * image file copy listener
 * 
 */
class ImageCopyLoadListener extends SimpleImageLoadingListener {
	/**
	 * copy target file
	 */
	private final File cacheFile;

	/**
	 * holder
	 */
	private final ViewHolder holder;

	/**
	 * placeholder resource id
	 */
	private final int placeholderRes;

	/**
	 * outer adapter
	 */
	final TimelineAdapter adapter;

	/**
	 * @param adapter
	 * @param holder
	 * @param placeholderRes
	 * @param cacheFile
	 * 
	 */
	ImageCopyLoadListener(TimelineAdapter adapter, ViewHolder holder,
			int placeholderRes, File cacheFile) {
		this.adapter = adapter;
		this.holder = holder;
		this.placeholderRes = placeholderRes;
		this.cacheFile = cacheFile;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener#onLoadingFailed(java.lang.String,
	 *      android.view.View,
	 *      com.nostra13.universalimageloader.core.assist.FailReason)
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// placeholderRes is fixed for each listener by its constructor, so the fallback shown
		// belongs to the row that created this listener.
		super.onLoadingFailed(imageUri, view, failReason);
		holder.iconView.setImageResource(placeholderRes);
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
		adapter.applyBitmap(loadedImage, holder);

		// The disk-cache key is ImageType.SOURCE.type prefixed to the URI, while
		// ThumbnailLoadListener2 uses the MIDDLE prefix for its lookup.
		File file = ImageLoader.getInstance().getDiskCache().get(
				ImageType.SOURCE.type + imageUri);
		// The copy only happens if the cached file exists; an IOException is printed and
		// swallowed, leaving the displayed bitmap in place.
		if (file.exists()) {
			try {
				FileHelper.copyFile(file, cacheFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
