/*
 * Touch listener that aims emoji input at the content editor by clearing fromTopic. It also sets
 * isSending when the expression panel is open, so the keyboard listener hides that panel once the
 * keyboard appears.
 */
package dalnemex.android.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PostEditTouchListener implements View.OnTouchListener {
    final PostActivity activity;

    PostEditTouchListener(PostActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.fromTopic = false;
        if (activity.expressionView.isShown()) {
            activity.isSending = true;
        }
        // Parents may not intercept the gesture until ACTION_UP, so this view receives the whole
        // gesture. Returning false lets the view handle the touch as usual.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }
}
