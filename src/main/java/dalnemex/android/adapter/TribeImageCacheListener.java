/*
 * After a tribe image load completes, copies the image loader's middle-size disk-cache file for
 * that URI to the target file given at construction.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

class TribeImageCacheListener extends  SimpleImageLoadingListener{
	private final File target;
	final TribeImageAdapter owner;

	TribeImageCacheListener(TribeImageAdapter owner,File target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		
		// The cache key is the middle type's string with the URI appended.
		File fs = ImageLoader.getInstance()
				.getDiskCache()
				.get(ImageBean.ImageType.MIDDLE.type + imageUri);
		if (fs.exists()) 
				try {
					// A copy failure is only printed and is not retried.
					FileHelper.copyFile(fs, target);
				} catch (IOException e) {
					e.printStackTrace();
				}
	}
}
