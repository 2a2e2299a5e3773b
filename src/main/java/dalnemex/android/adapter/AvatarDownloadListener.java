/*
 * Displays an existing local avatar right away, and when the remote load finishes shows a
 * center-square crop of the result and copies the MIDDLE-type cached file to a target path. Both
 * callbacks write into the same img view, so the crop overrides the early image. Every field is
 * set once in the constructor.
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

import dalnemex.android.component.CircleImageView;

import wv.common.helper.FileHelper;
import wv.common.unit.HR;

class AvatarDownloadListener extends SimpleImageLoadingListener {
	final AvaterAdapter adapter;
	private final File sourceFile;
	private final CircleImageView img;
	private final HR obj;
	private final File file;

	AvatarDownloadListener(AvaterAdapter adapter, File sourceFile,
			CircleImageView img, HR obj, File file) {
		super();
		this.adapter = adapter;
		this.sourceFile = sourceFile;
		this.img = img;
		this.obj = obj;
		this.file = file;
	}

	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// show it now
		if (sourceFile.exists()) {
			// The cast of obj.obj means that field must be an ImageBean.ImageType here.
			ImageLoader.getInstance().displayImage(
					ImageDownloader.Scheme.FILE.wrap(sourceFile
							.getAbsolutePath()), img, false, true, 0,
					(ImageBean.ImageType) obj.obj, 0);
		}
	}

	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);

		// crop the centered square
		Bitmap newBitmap = null;
		// The shorter edge sets the square size and half the difference sets the offset: 640x480
		// gives x=80 and a 480x480 crop, 480x640 gives y=80. A square image takes the else branch
		// with offset 0.
		if (loadedImage.getWidth() > loadedImage.getHeight()) {
			newBitmap = Bitmap.createBitmap(loadedImage, Math.abs(loadedImage
					.getWidth() - loadedImage.getHeight()) / 2, 0, loadedImage
					.getHeight(), loadedImage.getHeight());
		} else {
			newBitmap = Bitmap.createBitmap(loadedImage, 0, Math.abs(loadedImage
					.getWidth() - loadedImage.getHeight()) / 2, loadedImage
					.getWidth(), loadedImage.getWidth());
		}

		img.setImageBitmap(newBitmap);
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
		// The cache entry is looked up under the MIDDLE type prefix plus the URI and copied only
		// when present; an IOException is printed and swallowed.
		File f = diskCache.get(ImageBean.ImageType.MIDDLE.type + imageUri);
		if (f.exists()) {
			try {
				FileHelper.copyFile(f, file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
