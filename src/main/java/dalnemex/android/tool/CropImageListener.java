/*
 * Image-loader callbacks that show a local copy or a placeholder while a remote image loads. On
 * completion they crop the bitmap according to the mode, display it, and copy the loader's
 * disk-cache file for that image to a target file. ImageUtils.loadImage4 creates the listener with
 * its cached file as the copy shown during loading and its image file as the copy target.
 */
package dalnemex.android.tool;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean;
import ft.common.ImageHelper;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;
import wv.common.number.Int4;

class CropImageListener extends SimpleImageLoadingListener {

	private final int placeholderRes;
	/**
	 * Shown while loading if it exists; targetFile instead receives the disk-cache copy after
	 * completion.
	 */
	private final File cacheFile;
	private final ImageView imageView;
	private final int cropMode;
	private final File targetFile;

	CropImageListener(File cacheFile, ImageView imageView, int cropMode, int placeholderRes, File targetFile) {
		this.cacheFile = cacheFile;
		this.imageView = imageView;
		this.cropMode = cropMode;
		this.placeholderRes = placeholderRes;
		this.targetFile = targetFile;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);

		// Displaying the existing local file with the same crop mode keeps the previous image
		// visible until the new one arrives.
		if (cacheFile.exists()) {
			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(cacheFile.getAbsolutePath()), imageView, false, true, cropMode, ImageBean.ImageType.MIDDLE, 0);
		} else {
			imageView.setImageResource(placeholderRes);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);

		imageView.setImageResource(placeholderRes);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		super.onLoadingComplete(imageUri, view, loadedBitmap);

		Log.e("onLoadingComplete", System.currentTimeMillis() + "");
		// mode 0: centered square crop, mode 1: centered sub-area
		if (cropMode == 0) {
			if (loadedBitmap.getWidth() > loadedBitmap.getHeight()) {
				// For an 800x600 bitmap the offset is (800-600)/2 = 100, so a 600x600 square is
				// cut starting at x = 100.
				long xOffset = (long) Math.abs(loadedBitmap.getWidth() - loadedBitmap.getHeight()) / 2;

				loadedBitmap = Bitmap.createBitmap(loadedBitmap, (int) xOffset, 0, loadedBitmap.getHeight(), loadedBitmap.getHeight());
			} else {
				// Also taken for square bitmaps, where the offset is 0 and the whole bitmap is
				// kept.
				long yOffset = (long) Math.abs(loadedBitmap.getWidth() - loadedBitmap.getHeight()) / 2;

				loadedBitmap = Bitmap.createBitmap(loadedBitmap, 0, (int) yOffset, loadedBitmap.getWidth(), loadedBitmap.getWidth());
			}
		} else if (cropMode == 1) {
			// createBitmap reads the returned values in the order x, y, z, a as left, top, width
			// and height.
			Int4 subArea = ImageHelper.calculateSub(loadedBitmap.getWidth(), loadedBitmap.getHeight(), 0.5);

			loadedBitmap = Bitmap.createBitmap(loadedBitmap, subArea.x, subArea.y, subArea.z, subArea.a);
		}
		imageView.setImageBitmap(loadedBitmap);

		// The disk-cache key is the MIDDLE type's string followed by the image URI; the copy
		// happens only if that file exists, and a copy error is logged and ignored.
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
		File file = diskCache.get(ImageBean.ImageType.MIDDLE.type + imageUri);
		if (file.exists()) {
			try {
				FileHelper.copyFile(file, targetFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
