/*
 * A click handler that dismisses its AdapterDialog; AdapterDialog.onCreate attaches it to the
 * cancel button.
 */
package dalnemex.android.dialog;

import android.view.View;

class ListDismissListener implements View.OnClickListener {
    final AdapterDialog dialog;

    public void onClick(View v) {
        this.dialog.dismiss();
    }

    ListDismissListener(AdapterDialog adapterDialog) {
        this.dialog = adapterDialog;
    }
}
