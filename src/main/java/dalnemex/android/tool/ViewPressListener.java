/*
 * Dims a pressed view's background through its PressDimmer, using -80 on down and 0 on up or
 * cancel, and returns false so normal click handling continues.
 */
package dalnemex.android.tool;

import android.view.MotionEvent;
import android.view.View;

class ViewPressListener implements View.OnTouchListener {

	final PressDimmer owner;

	ViewPressListener(PressDimmer owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.applyDimToView(v, -80);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				owner.applyDimToView(v, 0);
				break;
		}

		return false;
	}
};
