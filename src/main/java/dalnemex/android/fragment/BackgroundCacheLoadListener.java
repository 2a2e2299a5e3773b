package dalnemex.android.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

/**
 * Sets the header from a downloaded background, then keeps a copy at the given file so later
 * layouts load it locally.
 */
class BackgroundCacheLoadListener extends
		SimpleImageLoadingListener {
	
	final BackgroundLayoutListener parent;
	
	private final File file;
	

	BackgroundCacheLoadListener(BackgroundLayoutListener parent,File file){
		this.parent = parent;
		this.file = file;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		parent.fragment.setHeaderBackground(loadedImage);

		// This finds the cache file only if files in imageCacheDir are named with the same
		// generator. If no cache file exists, nothing is copied.
		HashCodeFileNameGenerator generator = new HashCodeFileNameGenerator();
		String name = generator.generate(imageUri);
		File cacheFile = new File(parent.fragment.imageCacheDir + "/"
				+ name);
		if (cacheFile.exists()) {
			try {
				FileHelper.copyFile(cacheFile, file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
