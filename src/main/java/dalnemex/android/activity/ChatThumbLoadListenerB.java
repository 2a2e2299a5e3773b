/*
 * Image-load callback that sets the chat background to the loaded bitmap, first rotating it by the
 * EXIF orientation found in the given local file.
 */
package dalnemex.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import dalnemex.android.tool.ImageUtil;

/**
 * 图片加载完成回调
 */
// 本地找旋转角度
class ChatThumbLoadListenerB extends SimpleImageLoadingListener {
	final ChatActivity activity;
	private final File file;

	ChatThumbLoadListenerB(ChatActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		int result = ImageUtil.getExifOrientation(file.getAbsolutePath());
		Bitmap resultBitmap = loadedImage;
		// Only a non-zero orientation triggers rotateBitmap; otherwise the loaded bitmap is used
		// as is.
		if (result != 0) {
			resultBitmap = ImageUtil.rotateBitmap(result, resultBitmap);
		}
		activity.backgroundImage.setImageBitmap(resultBitmap);
	}
}
