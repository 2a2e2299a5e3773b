/*
 * Image-loading listener that MultiTypeAdapter's bindContactItem attaches to a message row's
 * avatar load. When loading starts, it shows the sample file in the holder's avatar if that file
 * exists. When loading completes, it crops the bitmap to a centred square for the avatar. It then
 * copies the loader's file, found under the adapter's userKey directory by a hashed name, to
 * photoFile.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

/**
 * avatar loading listener
 * 
 */
class AvatarLoadListener2 extends SimpleImageLoadingListener {
	/**
	 * sample cache file
	 */
	private final File sampleFile;

	/**
	 * display holder
	 */
	private final DetailHolder holder;

	/**
	 * photo copy file
	 */
	private final File photoFile;

	/**
	 * outer adapter
	 */
	final MultiTypeAdapter adapter;

	/**
	 * @param adapter
	 * @param cacheFile
	 * @param holder
	 * @param photoFile
	 */
	AvatarLoadListener2(MultiTypeAdapter adapter, File cacheFile,
			DetailHolder holder, File photoFile) {
		this.adapter = adapter;
		this.sampleFile = cacheFile;
		this.holder = holder;
		this.photoFile = photoFile;
	}

	/**
	 * Shows the local sample file while the requested image is still loading; if the file is
	 * absent, nothing extra is displayed.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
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
		// Takes the largest centred square. A 200x120 bitmap gives an x offset of (200-120)/2 = 40
		// and a 120x120 crop. A 100x160 bitmap takes the else branch with a y offset of 30 and a
		// 100x100 crop. A square bitmap is kept whole.
		if (loadedImage.getWidth() > loadedImage.getHeight()) {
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
		// The cached file is named by hashing the image URI with HashCodeFileNameGenerator and is
		// looked for in the adapter's userKey directory. If it is absent, no copy is made, and a
		// failed copy is only printed, so the avatar already set stays.
		HashCodeFileNameGenerator hash = new HashCodeFileNameGenerator();
		String fileName = hash.generate(imageUri);
		File source = new File(adapter.userKey + "/" + fileName);
		if (source.exists()) {
			try {
				FileHelper.copyFile(source, photoFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
