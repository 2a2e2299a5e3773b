/*
 * Click handler that detects a double tap by comparing each click time with the previous one
 * stored on the fragment.
 */
package dalnemex.android.fragment;

import android.view.View;

class DoubleTapScrollListener2 implements View.OnClickListener {
   final PersonTribeFragment fragment;

   DoubleTapScrollListener2(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // a second tap within 800 ms scrolls the list back to the top
      long clickTime = System.currentTimeMillis();
      long interval = clickTime - this.fragment.minTime;
      if(interval < 800L && this.fragment.listView != null) {
         this.fragment.listView.smoothScrollToPosition(0);
      }

      // Stored on every click, so a third quick tap pairs with the second; a null list only skips
      // the scroll, not this update.
      this.fragment.minTime = clickTime;
   }
}
