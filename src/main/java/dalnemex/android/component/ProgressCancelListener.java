/*
 * Runs when a dialog is cancelled and animates an IntimacyView's progress from its current value
 * toward lastTarget, using the view's shared progressAnimator.
 */
package dalnemex.android.component;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final IntimacyView view;

    public void onCancel(DialogInterface dialog) {
        this.view.progressAnimator.setIntValues(new int[]{this.view.getProgress(), this.view.lastTarget});
        // The duration grows with the distance at 10 ms per unit, so 30 to 80 takes 50 × 10 = 500
        // ms, and equal values give 0 ms.
        this.view.progressAnimator.setDuration(Math.abs(this.view.lastTarget - this.view.getProgress()) * 10);
        this.view.progressAnimator.start();
    }

    ProgressCancelListener(IntimacyView intimacyView) {
        this.view = intimacyView;
    }
}
