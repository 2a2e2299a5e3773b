/*
 * A touch handler that dismisses a MusicTipDialog when its cancelable flag is set. It returns true
 * in every case, so the touch is consumed either way.
 */
package dalnemex.android.dialog;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final MusicTipDialog dialog;

    OutsideTouchListener(MusicTipDialog musicTipDialog) {
        this.dialog = musicTipDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (this.dialog.cancelable) {
            this.dialog.dismiss();
        }
        return true;
    }
}
