/*
 * Tap handling for the picture browser, chosen by activity.mode. Mode 0 closes the top activity,
 * mode 1 toggles the title bar, and mode 2 toggles the title bar and bottom bar together. Any
 * other mode ignores taps.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.adapter.PageSelectListener;
import dalnemex.android.activity2.ActivityStack;

class BrowsePicPageTapCallback implements PageSelectListener {
    final BrowsePicActivity activity;


    BrowsePicPageTapCallback(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.activity.mode) {
            case 0:
                ActivityStack.getInstance().finishTop();
                break;
            case 1:
                // isShown is false when the bar or any ancestor is hidden, so each tap flips the
                // bar's visibility.
                if (this.activity.titleBar.isShown()) {
                    this.activity.titleBar.setVisibility(View.INVISIBLE);
                } else {
                    this.activity.titleBar.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (this.activity.titleBar.isShown()) {
                    // INVISIBLE keeps the bars' space in the layout, so the pager does not resize
                    // when they hide.
                    this.activity.titleBar.setVisibility(View.INVISIBLE);
                    this.activity.bottomLayout.setVisibility(View.INVISIBLE);
                } else {
                    this.activity.titleBar.setVisibility(View.VISIBLE);
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
