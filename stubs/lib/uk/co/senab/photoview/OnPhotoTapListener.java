/*
 * Stand-in for PhotoView's photo-tap listener (uk.co.senab.photoview, not served): told where on the photo a tap fell, x and y as fractions of
 * the photo's width and height.
 */
package uk.co.senab.photoview;

import android.view.View;

public interface OnPhotoTapListener {

	void onPhotoTap(View view, float x, float y);
}
