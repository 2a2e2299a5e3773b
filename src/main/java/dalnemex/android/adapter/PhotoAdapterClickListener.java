/*
 * Turns a tap on a photo card's grid into a full-screen photo browser. It builds one MediaItem per
 * grid entry from the source image path, the entry's end time and the sample image path. It then
 * starts BrowsePicActivity with that list and the tapped position.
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

class PhotoAdapterClickListener implements AdapterView.OnItemClickListener {
    final TribePhotoAdapter adapter;
    private final TopicItem item;

    PhotoAdapterClickListener(TribePhotoAdapter adapter, TopicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(adapter.context, BrowsePicActivity.class);
        List<MediaItem> list = new LinkedList<MediaItem>();
        // The entries come from the TribeImageAdapter stored on the topic, so the list order
        // matches the cells on screen.
        for (int i = 0; i < item.getViewHolder().getItems().size(); i++) {
            MenuEntry entry = (MenuEntry) item.getViewHolder().getItem(i);
            File photofile = FtCenterController.getInstance().center.getFileCenter()
                    .getTribeImageFile(entry.getTitle(), ImageType.SOURCE);
            HR rect = new HR();
            File sample = FtCenterController.getInstance().center.getFileCenter().getSampleTribeImageFile(entry.getTitle(), rect);

            // From here on, item is the new MediaItem, not the topic field; the trailing -1 is
            // passed for every entry.
            MediaItem item = new MediaItem(photofile.getAbsolutePath(), entry.getEndTime(), sample.getAbsolutePath(), -1);
            list.add(item);

        }
        intent.putExtra("type", 0);
        // The cast makes the LinkedList go into the Intent as a single Serializable extra.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }

}
