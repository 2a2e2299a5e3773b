/*
 * Handles a freshly downloaded tribe background. It shows the bitmap in the header, then copies
 * the loader's cached file to the tribe's background file, so a later layout pass finds the file
 * and loads it from disk.
 */
package dalnemex.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class BackgroundDownloadCallback extends SimpleImageLoadingListener {

	final BackgroundLayoutListener parent;

	private final File backgroundFile;

	BackgroundDownloadCallback(BackgroundLayoutListener parent, File backgroundFile) {
		this.parent = parent;
		this.backgroundFile = backgroundFile;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		this.parent.activity.applyBackground(loadedImage);
		// copy the cached download to the tribe's background file
		String url = new HashCodeFileNameGenerator().generate(imageUri);
		// The name comes from the same hash-based generator, so this path reaches the download
		// only when the disk cache uses cacheDir with that naming. When no such file exists, the
		// copy is skipped.
		String path = this.parent.activity.cacheDir + "/" + url;
		File file = new File(path);
		if (file.exists())
			try {
				FileHelper.copyFile(file, this.backgroundFile);
			} catch (IOException e) {
				// A failed copy is only logged; the background has already been applied.
				e.printStackTrace();
			}
	}
}
