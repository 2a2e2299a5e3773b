/*
 * Watches an image load for a chat message thumbnail. When loading starts, it shows an existing
 * local source file in the holder's avatar view. When loading finishes, it center-crops the bitmap
 * to a square, shows that square, and copies the loader's middle-size disk-cache file to a target
 * file.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class ThumbnailLoadListener extends SimpleImageLoadingListener {
	private final SelectableViewHolder imageHolder;
	final ChatMessageAdapter owner;
	private final File source, target;

	ThumbnailLoadListener(ChatMessageAdapter owner, File source,
			SelectableViewHolder imageHolder, File target) {
		this.owner = owner;
		this.source = source;
		this.imageHolder = imageHolder;
		this.target = target;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// A missing source file skips this early display.
		if (source.exists()) {
			ImageLoader.getInstance().displayImage(
					Scheme.FILE.wrap(source.getAbsolutePath()),
					imageHolder.avatarView,
					false,
					true,
					0,
					ImageBean.ImageType.MIDDLE,
					0);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		Bitmap bitSquare;
		// Crops the longer side around the center. For example, a 400x300 bitmap starts at
		// x=(400-300)/2=50 and keeps a 300x300 square; a 300x400 one starts at y=50.
		if (loadedImage.getWidth() > loadedImage.getHeight())
			bitSquare = Bitmap.createBitmap(
					loadedImage,
					Math.abs(loadedImage.getWidth() - loadedImage.getHeight())
							/ 2,
					0,
					loadedImage.getHeight(),
					loadedImage.getHeight());
		else
			bitSquare = Bitmap.createBitmap(
					loadedImage,
					0,
					Math.abs(loadedImage.getWidth() - loadedImage.getHeight())
							/ 2,
					loadedImage.getWidth(),
					loadedImage.getWidth());
		imageHolder.avatarView.setImageBitmap(bitSquare);
		// The cache entry is keyed by the middle type's string with the URI appended.
		File fs = ImageLoader.getInstance()
				.getDiskCache()
				.get(ImageBean.ImageType.MIDDLE.type + imageUri);
		if (fs.exists()) {
			try {
				// A copy failure is only printed, and the view already shows the cropped image.
				FileHelper.copyFile(fs, target);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
