/*
 * Forwards every touch on a view to the owning FocusTipDialog's pager and returns the pager's
 * result, so the view consumes only the events the pager handles.
 */
package dalnemex.android.dialog;

import android.view.MotionEvent;
import android.view.View;

class FocusTipTouchListener implements View.OnTouchListener {
    final FocusTipDialog owner;

    FocusTipTouchListener(FocusTipDialog focusTipDialog) {
        this.owner = focusTipDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.owner.viewPager.dispatchTouchEvent(event);
    }
}
