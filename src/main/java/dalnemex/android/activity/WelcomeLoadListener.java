package dalnemex.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 启动背景加载完成回调: the cached splash image becomes the welcome background.
 */
class WelcomeLoadListener extends SimpleImageLoadingListener {
	final WelcomeActivity activity;

	WelcomeLoadListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (loadedImage != null) {
			activity.rootLayout.setBackgroundDrawable(new BitmapDrawable(
					activity.getResources(), loadedImage));
		}
	}
}
