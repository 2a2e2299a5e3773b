/*
 * Stand-in for PhotoView (uk.co.senab.photoview, not served): an ImageView that reports a single tap
 * on the photo to its photo-tap listener, with the tap's place as fractions of the photo's width and
 * height. Taps outside the photo are not reported.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	private final GestureDetector detector;
	private OnPhotoTapListener photoTapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return reportTap(e.getX(), e.getY());
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	private boolean reportTap(float x, float y) {
		Drawable drawable = getDrawable();
		if (photoTapListener == null || drawable == null) {
			return false;
		}
		RectF photo = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		Matrix matrix = new Matrix(getImageMatrix());
		matrix.postTranslate(getPaddingLeft(), getPaddingTop());
		matrix.mapRect(photo);
		if (photo.width() <= 0 || photo.height() <= 0 || !photo.contains(x, y)) {
			return false;
		}
		photoTapListener.onPhotoTap(this, (x - photo.left) / photo.width(), (y - photo.top) / photo.height());
		return true;
	}
}
