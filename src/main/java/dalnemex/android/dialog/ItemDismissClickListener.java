/*
 * Click handler that dismisses the ListDialog it was built with, whichever view was clicked.
 */
package dalnemex.android.dialog;

import android.view.View;

class ItemDismissClickListener implements View.OnClickListener {
    final ListDialog owner;

    ItemDismissClickListener(ListDialog listDialog) {
        this.owner = listDialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
