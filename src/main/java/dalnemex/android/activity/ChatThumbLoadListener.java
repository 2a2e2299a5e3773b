/*
 * Shows a loaded image as the chat background, turned upright using the EXIF orientation read from
 * the local file given at construction rather than from the loaded bitmap.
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
// 按本地文件的旋转角度显示
class ChatThumbLoadListener extends SimpleImageLoadingListener {
	final ChatActivity activity;
	private final File file;

	ChatThumbLoadListener(ChatActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// 找exif文件 显示正确的图片方向
		int result = ImageUtil.getExifOrientation(file.getAbsolutePath());
		Bitmap resultBitmap = loadedImage;
		// A result of 0 leaves the bitmap unrotated; any other value is passed to rotateBitmap as
		// the angle source.
		if (result != 0) {
			resultBitmap = ImageUtil.rotateBitmap(result, resultBitmap);
		}
		activity.backgroundImage.setImageBitmap(resultBitmap);
	}
}
