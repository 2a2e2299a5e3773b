/*
 * Touch listener that aims emoji input at the title editor by setting fromTopic and sets isSending
 * if the expression panel is open. It returns false so the touch proceeds normally.
 */
package dalnemex.android.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PostFocusTouchListener implements View.OnTouchListener {
    final PostActivity activity;

    PostFocusTouchListener(PostActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.fromTopic = true;
        if (activity.expressionView.isShown()) {
            activity.isSending = true;
        }
        return false;
    }
}
