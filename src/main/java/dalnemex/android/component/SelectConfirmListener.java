/*
 * Commits a chosen IntimacyLevel when the ConfirmDialog button is clicked: it disables the
 * IntimacyView, stores the level as currentRange, dismisses the dialog and reports level.value.
 */
package dalnemex.android.component;

import android.view.View;

import dalnemex.android.dialog.ConfirmDialog;

class SelectConfirmListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    private final IntimacyLevel level;
    final IntimacyView view;

    @Override
    public void onClick(View v) {
        this.view.setEnabled(false);
        this.view.currentRange = level;
        this.dialog.dismiss();
        // onLevelChangedListener has no null check here, so it must be set on the view before this
        // click happens.
        this.view.onLevelChangedListener.onValueChanged(this.level.value);
    }

    SelectConfirmListener(IntimacyView intimacyView, IntimacyLevel level, ConfirmDialog confirmDialog) {
        this.view = intimacyView;
        this.level = level;
        this.dialog = confirmDialog;
    }
}
