/*
 * Callback for a finished source-size image load: it shows the bitmap as the chat background and
 * copies the loader's cached file for it into the given local file.
 */
package dalnemex.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

/**
 * 网上下载后回调
 */
class ChatSourceImageLoadListener extends SimpleImageLoadingListener {
	final ChatActivity activity;
	private final File file;

	ChatSourceImageLoadListener(ChatActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
		// The key is the SOURCE type number with the URI appended; only an entry cached under that
		// exact key exists to be copied.
		File cache = diskCache.get(String.valueOf(ImageBean.ImageType.SOURCE.type) + imageUri);
		activity.backgroundImage.setImageBitmap(loadedImage);
		if (cache.exists()) {
			try {
				FileHelper.copyFile(cache, file);
			} catch (IOException e) {
				// Copy errors are printed only, and the background image already set stays in
				// place.
				e.printStackTrace();
			}
		}
	}
}
