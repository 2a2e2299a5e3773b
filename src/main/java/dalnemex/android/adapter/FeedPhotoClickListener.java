/*
 * Turns a tap on a feed post's photo grid into a full-screen photo browser. For each entry in the
 * image adapter cached on the post, it looks up the source image file and a sample file and wraps
 * both paths in a MediaItem. It then sends the whole list and the tapped index to
 * BrowsePicActivity.
 */
package dalnemex.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.activity.BrowsePicActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;

import wv.common.unit.HR;

class FeedPhotoClickListener implements AdapterView.OnItemClickListener {
    final TribeFeedAdapter adapter;
    private final TopicItem item;

    FeedPhotoClickListener(TribeFeedAdapter adapter, TopicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(this.adapter.context, BrowsePicActivity.class);
        List<MediaItem> list = new LinkedList<MediaItem>();
        // The list is rebuilt from the post's grid adapter on every tap, so its order matches the
        // grid and the tapped position indexes straight into it.
        for (int i = 0; i < this.item.getViewHolder().getItems().size(); i++) {
            MenuEntry entry = (MenuEntry) this.item.getViewHolder().getItem(i);
            File photofile = FtCenterController.getInstance().center.getFileCenter()
                    .getTribeImageFile(entry.getTitle(), ImageType.SOURCE);
            HR rect = new HR();
            File sample = FtCenterController.getInstance().center.getFileCenter().getSampleTribeImageFile(entry.getTitle(), rect);

            // This local shadows the item field for the rest of the loop body; the last argument
            // is always -1.
            MediaItem item = new MediaItem(photofile.getAbsolutePath(), entry.getEndTime(), sample.getAbsolutePath(), -1);
            list.add(item);

        }
        intent.putExtra("type", 0);
        // LinkedList is Serializable, so with this cast the whole list travels as one extra.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", position);
        this.adapter.context.startActivity(intent);
    }
}
