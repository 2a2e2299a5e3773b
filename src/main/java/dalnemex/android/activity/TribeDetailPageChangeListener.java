/*
 * Adjusts the tribe detail screen as the user moves between its pages. The first page shows the
 * person fragment with its title hidden and its header alpha recomputed. Any other page shows the
 * title, updates the focus fragment's tint and clears the mail unread count.
 */
package dalnemex.android.activity;

import android.os.Build;
import android.support.v4.view.ViewPager;

import dalnemex.android.chat.TribeManager;

class TribeDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final TribeDetailActivity activity;

    TribeDetailPageChangeListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING; the status bar tint is made fully opaque
        // only on API level 19 and above.
        if (state == 1 && Build.VERSION.SDK_INT >= 19) {
            this.activity.tintManager.setTintAlpha(1.0f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.personFragment.setHideTitle(true);
            this.activity.personFragment.updateHeaderAlpha();
            return;
        }
        this.activity.personFragment.setHideTitle(false);
        this.activity.focusFragment.updateTint();
        // Leaving page 0 counts the mail as read.
        TribeManager.clearMailUnread();
    }
}
