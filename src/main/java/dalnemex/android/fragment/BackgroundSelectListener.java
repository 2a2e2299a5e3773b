/*
 * Confirm callback for the background dialog that opens the background picker activity for a
 * result, reaching the fragment through the click listener that created it.
 */
package dalnemex.android.fragment;

import android.content.Intent;

import dalnemex.android.activity.BackgroundSelectActivity;
import dalnemex.android.dialog.OnConfirmListener;
import dalnemex.android.tool.RequestCodes;

class BackgroundSelectListener implements OnConfirmListener {
   final BackgroundDialogClickListener parent;

   BackgroundSelectListener(BackgroundDialogClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onConfirm() {
      Intent intent = new Intent(this.parent.fragment.getActivity(), BackgroundSelectActivity.class);
      // The activity is started from the fragment, so the result comes back to the fragment under
      // REQUEST_BACKGROUND.
      this.parent.fragment.startActivityForResult(intent, RequestCodes.REQUEST_BACKGROUND);
   }
}
