/*
 * Handles loading a post's single image when no local sample file exists yet. On failure the
 * single-image view gets the default drawable. On success the bitmap is shown through
 * PostHeaderView.showBitmap, and the loader's cached file is then copied to the tribe image file
 * passed in.
 */
package dalnemex.android.item;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class CopyImageListener extends SimpleImageLoadingListener {
	final PostHeaderView headerView;

	CopyImageListener(PostHeaderView o, int i, File file) {
		super();
		headerView = o;
		defaultImage = i;
		imageSourceFile = file;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		headerView.singleImage.setImageResource(defaultImage);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		headerView.showBitmap(loadedImage);
		// copy the downloaded file from the loader cache to the tribe image location
		HashCodeFileNameGenerator generator = new HashCodeFileNameGenerator();
		// The cache file name comes from applying HashCodeFileNameGenerator to the image URI, and
		// the file is looked up directly under the header view's cacheDir.
		String fileName = generator.generate(imageUri);
		File file = new File((new StringBuilder(String.valueOf(headerView.cacheDir)))
				.append("/").append(fileName).toString());
		// If no such file exists, nothing is copied; a failed copy is only printed and does not
		// affect the bitmap already shown.
		if (file.exists()) {
			try {
				FileHelper.copyFile(file, imageSourceFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Destination of the copy; PostHeaderView passes the MIDDLE-type tribe image file here.
	 */
	private final File imageSourceFile;
	/**
	 * Drawable resource shown when loading fails.
	 */
	private final int defaultImage;
}
