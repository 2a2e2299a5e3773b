package dalnemex.android.fragment;

import android.view.View;

/**
 * Click handler whose onClick ignores the event and changes nothing.
 */
class NoOpClickListener implements View.OnClickListener {
   final PersonTribeFragment fragment;

   NoOpClickListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
   }
}
