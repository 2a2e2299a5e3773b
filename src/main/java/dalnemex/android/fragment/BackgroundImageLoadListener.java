package dalnemex.android.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 背景图片加载完成后设置头部背景
 */
class BackgroundImageLoadListener extends
		SimpleImageLoadingListener {
	
	final BackgroundLayoutListener parent;

	BackgroundImageLoadListener(BackgroundLayoutListener parent){
		this.parent = parent;
	}
	

	/**
	 * Loaded from the stored background file, so the bitmap only needs to be set on the header.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		parent.fragment.setHeaderBackground(loadedImage);
	}
}
