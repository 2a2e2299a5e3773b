/*
 * Runs when the username tip dialog's button is pressed: it dismisses the tip, shows a progress
 * dialog and starts the save.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.SquareDialog;

class EditTaTaNumberConfirmListener implements android.view.View.OnClickListener {
    final EditTaTaNumberInputListener inputListener;

    EditTaTaNumberConfirmListener(EditTaTaNumberInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onClick(View v) {
        inputListener.activity.tipDialog.dismiss();
        // The progress dialog is created once and shown before saveUsername, so it is visible
        // while the request runs; EditTaTaNumberHandler hides it whenever a reply message arrives.
        if (inputListener.activity.progressDialog == null) {
            inputListener.activity.progressDialog = new SquareDialog(inputListener.activity, R.style.square_dialog);
        }
        inputListener.activity.progressDialog.show();
        inputListener.activity.saveUsername();
    }
}
