/*
 * Copies the SOURCE disk-cache entry of a finished image load to a target file, keeping the
 * downloaded original outside the cache. The chat adapter reference is stored but not used here.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class SourceCopyListener extends SimpleImageLoadingListener {
	final ChatAdapter parent;
	private final File file;

	SourceCopyListener(ChatAdapter parent, File file) {
		super();
		this.parent = parent;
		this.file = file;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
		// The key is the SOURCE type prefix plus the URI; the copy runs only if the cached file
		// exists, and IO errors are only logged.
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
