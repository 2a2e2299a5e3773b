/*
 * A click handler that dismisses its MessageDialog; MessageDialog.onCreate attaches it to the
 * close icon.
 */
package dalnemex.android.dialog;

import android.view.View;

class MessageDismissListener implements View.OnClickListener {
    final MessageDialog dialog;

    public void onClick(View v) {
        this.dialog.dismiss();
    }

    MessageDismissListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }
}
