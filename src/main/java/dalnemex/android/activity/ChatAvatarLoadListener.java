/*
 * Image-loader callback that shows a loaded middle-size image in the chat activity's preview view.
 * It then copies the loader's disk-cache file for that image into the local file given at
 * construction.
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
 * 中图加载完成 保存到本地文件
 */
class ChatAvatarLoadListener extends SimpleImageLoadingListener {
	final ChatActivity activity;
	private final File file;

	ChatAvatarLoadListener(ChatActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		activity.previewImage.setImageBitmap(loadedImage);
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
		// The cache key is the MIDDLE type number with the URI appended, so the lookup only finds
		// a file if the image was cached under that same combined key.
		File cache = diskCache.get(String.valueOf(ImageBean.ImageType.MIDDLE.type) + imageUri);
		if (cache.exists()) {
			try {
				FileHelper.copyFile(cache, file);
			} catch (IOException e) {
				// A failed copy is only logged; the preview was already set, so the image still
				// shows.
				e.printStackTrace();
			}
		}
	}
}
