/*
 * Page listener that, in modes 2 and 3, makes the title bar's "select" icon show whether the newly
 * shown picture is selected. Other modes and the scroll callbacks do nothing.
 */
package dalnemex.android.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import dalnemex.android.R;
import dalnemex.android.model.MediaItem;

class BrowsePicPageChangeListener implements ViewPager.OnPageChangeListener {
    final BrowsePicActivity activity;


    BrowsePicPageChangeListener(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        if (this.activity.mode == 2 || this.activity.mode == 3) {
            // The view is looked up under the "select" key and must be an ImageView.
            ImageView selectBtn = (ImageView) this.activity.titleBar.getRightView("select");
            int pageIndex = this.activity.viewPager.getCurrentItem();
            // Uses getCurrentItem, not index. In these modes mediaList must hold MediaItem objects,
            // or the cast throws.
            MediaItem item = (MediaItem) this.activity.mediaList.get(pageIndex);
            Boolean selected = item.isSelected();

            if (selected) {
                // ic_selected shows when the item is marked selected, and ic_unselected otherwise.
                selectBtn.setImageResource(R.drawable.ic_selected);
            } else {
                selectBtn.setImageResource(R.drawable.ic_unselected);
            }
        }
    }

}
