/*
 * Gallery remove listener that deletes the picture at the given index from activity.pictures and
 * keeps the pager, indicator and current page consistent. When the browser holds only one picture,
 * it ends the browser instead.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.model.MediaItem;

class BrowsePicturesRemoveListener implements ru.truba.touchgallery.GalleryWidget.RemoveListener {
    final BrowsePicturesActivity activity;


    BrowsePicturesRemoveListener(BrowsePicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(int index) {
        // Removing the only picture ends the browser with RESULT_OK and every picture removed in
        // this session, the last one included, as exitWithRemovals returns them.
        if (this.activity.pictures.size() == 1) {
            ArrayList<String> removes = new ArrayList<>();
            // adapter.getRemoved is cast to a MediaItem list, and each entry adds its path to the
            // result.
            for (MediaItem media : (List<MediaItem>) this.activity.adapter.getRemoved()) {
                removes.add(media.getPath());
            }
            Intent intentData = new Intent();
            intentData.putExtra("removes", removes);
            this.activity.setResult(Activity.RESULT_OK, intentData);
            ActivityStack.getInstance().finishTop();
        } else {
            // The index comes from the gallery widget, not from the pager.
            this.activity.pictures.remove(index);
            this.activity.adapter.notifyDataSetChanged();

            // A single remaining picture needs no indicator.
            if (this.activity.pictures.size() == 1) {
                this.activity.indicator.setVisibility(View.GONE);
            }

            // Clamps to the new last page: with 4 pictures, removing index 3 leaves 3 and shows
            // index 2.
            if (index > (this.activity.pictures.size() - 1)) {
                this.activity.viewPager.setCurrentItem(this.activity.pictures.size() - 1);
            } else {
                this.activity.viewPager.setCurrentItem(index);
            }
        }

    }
}
