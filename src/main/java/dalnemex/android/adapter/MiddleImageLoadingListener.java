/*
 * Image loader listener for a plain image view. It sets a drawable while loading and replaces it
 * with the loaded bitmap. It then copies the disk-cache file found for that image to the target
 * file.
 */
package dalnemex.android.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.IOException;

import dalnemex.android.R;

import wv.common.helper.FileHelper;

class MiddleImageLoadingListener extends SimpleImageLoadingListener {

	final ChatAdapter owner;

	private final ImageView imageView;
	
	private final File targetFile;

	MiddleImageLoadingListener(ChatAdapter owner, ImageView imageView, File targetFile) {
		super();
		this.owner = owner;
		this.imageView = imageView;
		this.targetFile = targetFile;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);

		imageView.setImageResource(R.drawable.zcq_img_failure);
		
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		
		// 直接替换当前图片
		imageView.setImageBitmap(loadedImage);
		
		// The key is the MIDDLE type prefix followed by the URI, so only images cached under that
		// key are copied; if no such file exists, the copy is skipped.
		File cacheFile = ImageLoader.getInstance().getDiskCache().get(new StringBuilder().append(ImageType.MIDDLE.type).append(imageUri).toString());
		
		if (cacheFile.exists()) {
			
			try {
				FileHelper.copyFile(cacheFile, targetFile);
			} catch (IOException e) {
				// A copy failure is only printed and leaves the displayed bitmap unchanged.
				e.printStackTrace();
			}
			
		}

	}

}
