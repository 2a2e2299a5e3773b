/*
 * Click handler that dismisses its FocusTipDialog on any click; FocusTipDialog attaches it to its
 * back button.
 */
package dalnemex.android.dialog;

import android.view.View;

class FocusTipClickListener implements View.OnClickListener {
    final FocusTipDialog owner;

    FocusTipClickListener(FocusTipDialog focusTipDialog) {
        this.owner = focusTipDialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
