/*
 * Handles taps in the post's image grid. When isShowAddButton is false, the adapter's last item is
 * a placeholder: tapping it opens the photo pick dialog, and it is left out of the browse list.
 * Any other tap opens BrowsePicActivity for a result under RequestCodes.BROWSE_PIC, with the
 * picked images, type 1 and the tapped position.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.RequestCodes;

class PostImageItemClickListener implements AdapterView.OnItemClickListener {
    final PostActivity activity;

    PostImageItemClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (activity.imageAdapter.isShowAddButton() || position != activity.imageAdapter.getCount() - 1) {
            Intent intent = new Intent(activity, BrowsePicActivity.class);
            List<MenuEntry> temp = new ArrayList<MenuEntry>();
            temp.addAll(activity.imageAdapter.getItems());
            List<MediaItem> objects = new LinkedList<MediaItem>();
            if (!activity.imageAdapter.isShowAddButton()) {
                temp.remove(temp.size() - 1);
            }
            for (MenuEntry file : temp) {
                // Scheme.FILE.crop removes the file scheme prefix from the entry name, giving a
                // plain path for the MediaItem.
                objects.add(new MediaItem(ImageDownloader.Scheme.FILE.crop(file.getName()), 0L,
                        ImageDownloader.Scheme.FILE.crop(file.getName()), -1));
            }
            intent.putExtra("list", (Serializable) objects);
            intent.putExtra("type", 1);
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, RequestCodes.BROWSE_PIC);
        } else {
            if (activity.cameraHelper == null) {
                activity.cameraHelper = new PhotoPickDialog(activity, R.style.change_name_style);
                // The limit is set when the dialog is first made. E.g. 4 grid items (3 images plus
                // the placeholder) allow 9 - 4 + 1 = 6 more. A reused dialog keeps the limit from
                // its creation.
                activity.cameraHelper.setMaxNum(9 - activity.imageAdapter.getCount() + 1);
            }
            activity.cameraHelper.show();
        }
    }
}
