/*
 * Stand-in for ClipImageLayout (com.zhy.view, not served): shows the picture of a file and crops it
 * to its centred square.
 */
package com.zhy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {

	/** Pictures are decoded down to at most this side, in pixels. */
	private static final int MAX_SIDE = 2048;

	private final ImageView imageView;
	private Bitmap bitmap;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the picture in the file at path (a plain path or a file:// URI). */
	public void setImage(String path) {
		String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		bitmap = BitmapFactory.decodeFile(file, options);
		imageView.setImageBitmap(bitmap);
	}

	/** The shown picture cropped to its centred square, or null when no picture is shown. */
	public Bitmap clip() {
		if (bitmap == null) {
			return null;
		}
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
				side, side);
	}
}
