/*
 * The cancel-button handler for InputDialog, which hides the soft keyboard before dismissing the
 * dialog.
 */
package dalnemex.android.dialog;

import android.view.View;

class HideKeyboardDismissListener implements View.OnClickListener {
    final InputDialog dialog;

    public void onClick(View v) {
        this.dialog.hideKeyboard();
        this.dialog.dismiss();
    }

    HideKeyboardDismissListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }
}
