/*
 * Click handler that only dismisses the MusicEditDialog it holds; MusicEditDialog attaches it to
 * its confirm button.
 */
package dalnemex.android.dialog;

import android.view.View;

class EditCancelListener implements View.OnClickListener {
    final MusicEditDialog dialog;
    EditCancelListener(MusicEditDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
