/*
 * A click handler for a ConfirmDialog button that first dismisses the dialog and then runs the
 * IntimacyView's shared progressAnimator from the current progress to lastTarget.
 */
package dalnemex.android.component;

import android.view.View;

import dalnemex.android.dialog.ConfirmDialog;

class ProgressConfirmListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final IntimacyView view;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.view.progressAnimator.setIntValues(new int[]{this.view.getProgress(), this.view.lastTarget});
        // The duration is 10 ms per unit of distance, so progress 90 to target 40 gives |40 − 90|
        // × 10 = 500 ms.
        this.view.progressAnimator.setDuration(Math.abs(this.view.lastTarget - this.view.getProgress()) * 10);
        this.view.progressAnimator.start();
    }

    ProgressConfirmListener(IntimacyView intimacyView, ConfirmDialog confirmDialog) {
        this.view = intimacyView;
        this.dialog = confirmDialog;
    }
}
