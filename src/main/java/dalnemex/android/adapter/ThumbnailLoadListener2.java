/*
 * Image-loading listener that MultiTypeAdapter's bindFriendItem attaches to a contact row's avatar
 * load. It shows the sample file while loading and crops the finished bitmap to a centred square
 * for the avatar. It then copies the loader's disk-cache entry for the image to photoFile.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

/**
 * thumb nail loading listener
 * 
 */
class ThumbnailLoadListener2 extends SimpleImageLoadingListener {
	/**
	 * sample cache file
	 */
	private final File sampleFile;

	/**
	 * holder
	 */
	private final ContactHolder holder;

	/**
	 * copy photo file
	 */
	private final File photoFile;

	/**
	 * outer adapter
	 */
	final MultiTypeAdapter adapter;

	/**
	 * @param adapter
	 * @param sampleFile
	 * @param holder
	 * @param photoFile
	 * 
	 */
	ThumbnailLoadListener2(MultiTypeAdapter adapter, File sampleFile,
			ContactHolder holder, File photoFile) {
		this.adapter = adapter;
		this.sampleFile = sampleFile;
		this.holder = holder;
		this.photoFile = photoFile;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

		// If the sample file exists, it is shown in the avatar while the requested image loads.
		super.onLoadingStarted(imageUri, view);
		if (sampleFile.exists()) {
			ImageLoader.getInstance().displayImage(
					Scheme.FILE.wrap(sampleFile.getAbsolutePath()),
					holder.avatar, false, true, 0, ImageType.MIDDLE, 0);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		super.onLoadingFailed(imageUri, view, failReason);

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);

		Bitmap bitmap = null;

		// crop the loaded image to a centered square
		if (loadedImage.getWidth() > loadedImage.getHeight()) {
			// For a 300x200 bitmap the crop starts at x = (300-200)/2 = 50 and is 200x200. A tall
			// or square bitmap takes the else branch and is offset vertically instead.
			bitmap = Bitmap.createBitmap(
					loadedImage,
					Math.abs(loadedImage.getWidth() - loadedImage.getHeight())
							/ 2, 0, loadedImage.getHeight(),
					loadedImage.getHeight());
		} else {
			bitmap = Bitmap.createBitmap(
					loadedImage,
					0,
					Math.abs(loadedImage.getWidth() - loadedImage.getHeight())
							/ 2, loadedImage.getWidth(),
					loadedImage.getWidth());
		}

		holder.avatar.setImageBitmap(bitmap);

		// The disk-cache key is ImageType.MIDDLE.type prefixed to the URI. The copy is skipped
		// when that file does not exist, and an IOException is only printed, so the avatar already
		// set is kept.
		File file = ImageLoader.getInstance().getDiskCache()
				.get(ImageType.MIDDLE.type + imageUri);
		if (file.exists()) {
			try {
				FileHelper.copyFile(file, photoFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
