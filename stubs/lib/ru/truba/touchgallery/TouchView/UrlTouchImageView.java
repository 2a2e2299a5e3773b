/*
 * Stand-in for TouchGallery's UrlTouchImageView (ru.truba.touchgallery, not served): one gallery
 * page, an ImageView that shows the picture at a URL, loaded and decoded by the image loader.
 */
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class UrlTouchImageView extends FrameLayout {

	private final ImageView imageView;

	public UrlTouchImageView(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	public ImageView getImageView() {
		return imageView;
	}

	/** Shows the picture at url (a file, drawable or network URI). */
	public void setUrl(String url) {
		ImageLoader.getInstance().displayImage(url, imageView, false, true, 0, null, 0);
	}
}
