/*
 * Shares one pair of touch listeners that darken a pressed image or a pressed view's background
 * with a color-matrix filter. Each listener calls back into the dim method for its kind of view
 * with -80 on press and 0 on release or cancel. getInstance creates the shared object on first use
 * and reuses it afterwards.
 */
package dalnemex.android.tool;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

public class PressDimmer {

	public static PressDimmer instance;
	private View.OnTouchListener imageTouchListener;
	private View.OnTouchListener viewTouchListener;

	/**
	 * Created on the first call and reused after that; the public constructor still allows
	 * separate instances.
	 */
	public static PressDimmer getInstance() {
		if (instance == null) {
			instance = new PressDimmer();
		}
		return instance;

	}

	public PressDimmer() {
		imageTouchListener = new ImagePressListener(this);
		viewTouchListener = new ViewPressListener(this);
	}

	public View.OnTouchListener getImageTouchListener() {
		return imageTouchListener;
	}

	public View.OnTouchListener getViewTouchListener() {
		return viewTouchListener;
	}

	void applyDimToImage(ImageView view, int dimValue) {
		ColorMatrix matrix = new ColorMatrix();
		// Identity on all channels plus dimValue added to the red, green and blue offsets; -80
		// turns a red of 200 into 120, results are clamped at 0, and 0 restores the original
		// colors.
		matrix.set(new float[] { 1, 0, 0, 0, dimValue, 0, 1, 0, 0, dimValue, 0, 0, 1, 0, dimValue, 0, 0, 0, 1, 0 });
		view.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	void applyDimToView(View view, int dimValue) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1, 0, 0, 0, dimValue, 0, 1, 0, 0, dimValue, 0, 0, 1, 0, dimValue, 0, 0, 0, 1, 0 });
		// The view must have a background drawable, since the filter is set on it.
		view.getBackground().setColorFilter(new ColorMatrixColorFilter(matrix));
	}
}
