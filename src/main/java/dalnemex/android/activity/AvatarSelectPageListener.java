/*
 * Keeps the avatar page indicator in step with the pager. Only page selection does work; the two
 * scroll callbacks are empty.
 */
package dalnemex.android.activity;

import android.support.v4.view.ViewPager;

class AvatarSelectPageListener implements ViewPager.OnPageChangeListener {
    final AvaterSelectActivity activity;


    AvatarSelectPageListener(AvaterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The pager index is zero-based and is shown one-based: selecting page 0 of 4 avatars
        // shows "1 / 4".
        this.activity.pageIndicator.setText(String.valueOf(arg0 + 1) + " / " + this.activity.avatarItems.size());
    }

}
