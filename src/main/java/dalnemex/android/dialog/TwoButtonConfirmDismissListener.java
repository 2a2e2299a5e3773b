/*
 * The default handler that TwoButtonDialog.onCreate attaches to the cancel view; it only dismisses
 * the dialog.
 */
package dalnemex.android.dialog;

import android.view.View;

class TwoButtonConfirmDismissListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    public void onClick(View v) {
        this.dialog.dismiss();
    }

    TwoButtonConfirmDismissListener(TwoButtonDialog twoButtonDialog) {
        this.dialog = twoButtonDialog;
    }
}
