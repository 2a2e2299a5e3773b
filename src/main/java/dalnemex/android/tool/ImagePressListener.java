/*
 * Dims an ImageView while it is pressed by asking its PressDimmer to shift RGB by -80 on down and
 * back to 0 on up or cancel.
 */
package dalnemex.android.tool;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ImagePressListener implements View.OnTouchListener {

	final PressDimmer owner;

	ImagePressListener(PressDimmer owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.applyDimToImage((ImageView) v, -80);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				owner.applyDimToImage((ImageView) v, 0);
				break;
		}

		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
