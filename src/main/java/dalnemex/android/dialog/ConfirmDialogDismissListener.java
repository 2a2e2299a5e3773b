/*
 * A click handler that only dismisses its ConfirmDialog; onCreate attaches it as a button's
 * default action.
 */
package dalnemex.android.dialog;

import android.view.View;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    public void onClick(View v) {
        this.dialog.dismiss();
    }

    ConfirmDialogDismissListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }
}
