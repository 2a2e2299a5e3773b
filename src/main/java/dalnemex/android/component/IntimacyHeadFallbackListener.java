/*
 * Image-loading listener for an IntimacyView's head picture. Each override first runs the
 * superclass handling. A loaded bitmap then goes to setThumbBitmap, and a failed load makes the
 * view use, through setDefualHead, the default resource id given at construction.
 */
package dalnemex.android.component;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class IntimacyHeadFallbackListener extends SimpleImageLoadingListener {

	final IntimacyView intimacyView;
	private final int defaultHeadRes;

	IntimacyHeadFallbackListener(IntimacyView intimacyView, int defaultId) {
		this.intimacyView = intimacyView;
		this.defaultHeadRes = defaultId;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		intimacyView.setThumbBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		intimacyView.setDefualHead(defaultHeadRes);
	}
}
