/*
 * Touch listener that hides the soft keyboard on every touch event.
 */
package dalnemex.android.activity;

import android.view.MotionEvent;
import android.view.View;

class BaseActivityHideKeyboardTouchListener2 implements View.OnTouchListener {
    final BaseActivity activity;


    BaseActivityHideKeyboardTouchListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideSoftInput();
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }

}
