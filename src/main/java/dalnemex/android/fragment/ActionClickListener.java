/*
 * Click handler that ignores the clicked view and closes the topmost activity held by the app's
 * activity stack.
 */
package dalnemex.android.fragment;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class ActionClickListener implements View.OnClickListener {
   final PersonTribeFragment fragment;

   ActionClickListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      ActivityStack.getInstance().finishTop();
   }
}
