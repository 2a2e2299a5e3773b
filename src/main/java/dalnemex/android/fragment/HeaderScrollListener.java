/*
 * Scroll listener that links the title bar's look to the list header's top offset on API 19 and
 * later. While the header top is positive, it fades the bar and shifts it down. Once the header
 * scrolls past the top, it raises the opacity of the bar background and tint and asks the fragment
 * handler to reset the bar.
 */
package dalnemex.android.fragment;

import android.os.Build;
import android.widget.AbsListView;

class HeaderScrollListener implements AbsListView.OnScrollListener {
   final PersonTribeFragment fragment;

   HeaderScrollListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(Build.VERSION.SDK_INT >= 19) {
         if(this.fragment.headerView == null) {
            return;
         }

         // With a positive top, the offset goes to calcAlpha with bounds 255 and 0, the result is
         // divided by 255, and the bar moves down by the same offset.
         if(this.fragment.headerView.getTop() > 0) {
            if(Build.VERSION.SDK_INT >= 11) {
               this.fragment.titleBar.setAlpha(this.fragment.calcAlpha((float)this.fragment.headerView.getTop(), 255.0F, 0.0F) / 255.0F);
            } else {
               com.nineoldandroids.view.ViewHelper.setAlpha(this.fragment.titleBar, this.fragment.calcAlpha((float)this.fragment.headerView.getTop(), 255.0F, 0.0F) / 255.0F);
            }

            this.fragment.titleBar.setTranslationY((float)this.fragment.headerView.getTop());
         } else if(this.fragment.headerView.getWidth() == 0 && this.fragment.headerView.getHeight() == 0) {
            this.fragment.titleBar.setBackgroundAlpha(1.0F);
            this.fragment.tintManager.setTintAlpha(1.0F);
         } else {
            // title bar background becomes opaque as the header scrolls away
            float alpha = (float)this.fragment.headerView.getTop();
            // Example: a top of -51 gives |-51/255| = 0.2, and a top of -255 or lower is clamped
            // to 1.
            alpha = Math.abs(alpha / 255.0F);
            alpha = Math.min(1.0F, alpha);
            this.fragment.titleBar.setBackgroundAlpha(alpha);
            // The status bar tint follows the fade only when hideTitle is set.
            if(this.fragment.hideTitle) {
               this.fragment.tintManager.setTintAlpha(alpha);
            }

            // Message 5 makes the handler clear the bar's translation and reset the system UI
            // flags.
            this.fragment.handler.sendEmptyMessage(5);
         }
      }

   }
}
