/*
 * Touch listener that feeds every event on its view to the given GestureDetector and returns the
 * detector's result, so the detector decides whether the event is consumed.
 */
package dalnemex.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
	final ChatActivity activity;
	private final GestureDetector detector;

	ChatTouchListener(ChatActivity activity, GestureDetector detector) {
		this.activity = activity;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}
}
