/*
 * Shows a large photo from its local path as soon as a load starts, replaces it with the loaded
 * bitmap when done, and then marks the adapter as loaded and copies the SOURCE disk-cache entry to
 * a target file. The loaded flag it sets is what BigPictureLongClickListener checks before
 * offering its save and forward dialog.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.IOException;

import dalnemex.android.model.MediaItem;

import uk.co.senab.photoview.PhotoView;

import wv.common.helper.FileHelper;

class BigPictureLoadListener extends SimpleImageLoadingListener {
	final BigPictureAdapter adapter;
	private final MediaItem photoItem;
	private final PhotoView photoView;
	private final File file;

	BigPictureLoadListener(BigPictureAdapter adapter, MediaItem photoItem,
			PhotoView photoView, File file) {
		super();
		this.adapter = adapter;
		this.photoItem = photoItem;
		this.photoView = photoView;
		this.file = file;
	}

	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// Unlike the avatar listeners, this displays the local path without checking that it
		// exists.
		ImageLoader.getInstance().displayImage(
				ImageDownloader.Scheme.FILE.wrap(photoItem.getPath()),
				photoView, false, true, 2,
				ImageBean.ImageType.SOURCE, 0);
	}

	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		photoView.setImageBitmap(loadedImage);
		// Set only here, after a successful load; a failed load never sets it.
		adapter.loaded = true;
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
		// The key is the SOURCE type prefix plus the URI; copy errors are only logged.
		File f = diskCache.get(ImageBean.ImageType.SOURCE.type + imageUri);
		if (f.exists()) {
			try {
				FileHelper.copyFile(f, file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
