/*
 * The default handler that TwoButtonDialog.onCreate attaches to the ok view; it only dismisses the
 * dialog.
 */
package dalnemex.android.dialog;

import android.view.View;

class TwoButtonCancelDismissListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    public void onClick(View v) {
        this.dialog.dismiss();
    }

    TwoButtonCancelDismissListener(TwoButtonDialog twoButtonDialog) {
        this.dialog = twoButtonDialog;
    }
}
