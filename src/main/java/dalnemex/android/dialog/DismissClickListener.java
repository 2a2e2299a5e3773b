/*
 * Click handler that dismisses the ConfirmDialog given at construction, whichever view was
 * clicked.
 */
package dalnemex.android.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    DismissClickListener(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }

}
