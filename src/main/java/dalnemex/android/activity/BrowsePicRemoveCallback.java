/*
 * Removes the picture on the current page and ignores the selected key.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import dalnemex.android.component.KeyCallback;
import dalnemex.android.activity2.ActivityStack;

class BrowsePicRemoveCallback implements KeyCallback {
    final BrowsePicActivity activity;


    BrowsePicRemoveCallback(BrowsePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String key) {
        // With one picture left, the browser ends with RESULT_OK and an empty "removes" list
        // instead of emptying the pager.
        if (this.activity.mediaList.size() == 1) {
            ArrayList<String> removes = new ArrayList<>();
            Intent intentData = new Intent();
            intentData.putExtra("removes", removes);
            this.activity.setResult(Activity.RESULT_OK, intentData);
            ActivityStack.getInstance().finishTop();
        } else {
            int index = this.activity.viewPager.getCurrentItem();
            this.activity.mediaList.remove(index);
            this.activity.adapter.notifyDataSetChanged();

            if (this.activity.mediaList.size() == 1) {
                // A single remaining page needs no indicator.
                this.activity.pageIndicator.setVisibility(View.GONE);
            }

            // Keeps the same index, clamped to the new last page. With 3 pictures, removing index
            // 2 leaves 2 and selects index 1; removing index 0 selects index 0, which now shows
            // the former second picture.
            if (index > (this.activity.mediaList.size() - 1)) {
                this.activity.viewPager.setCurrentItem(this.activity.mediaList.size() - 1);
            } else {
                this.activity.viewPager.setCurrentItem(index);
            }
        }
    }

}
