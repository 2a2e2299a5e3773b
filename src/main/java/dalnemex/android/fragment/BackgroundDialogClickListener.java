/*
 * Click handler that builds one confirmation dialog per fragment, stores it on the fragment and
 * shows it; confirming the dialog is handled by BackgroundSelectListener.
 */
package dalnemex.android.fragment;

import android.view.View;

import dalnemex.android.dialog.ConfirmDialog2;
import dalnemex.android.R;

class BackgroundDialogClickListener implements View.OnClickListener {
   final PersonTribeFragment fragment;

   BackgroundDialogClickListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // The dialog and its listener are created only on the first click, and later clicks reuse
      // the stored dialog.
      if(this.fragment.confirmDialog == null) {
         this.fragment.confirmDialog = new ConfirmDialog2(this.fragment.getActivity(), R.style.CommonDialog);
         this.fragment.confirmDialog.setListener(new BackgroundSelectListener(this));
      }

      this.fragment.confirmDialog.show();
   }
}
