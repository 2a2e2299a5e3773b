/*
 * Opens the picture browser for an image topic. On click it builds one media item per topic image,
 * at most three, pairing the source file path and the sample file path with the image id. The list
 * is sent to the browser together with the tapped position.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

import ft.bean.file.ImageBean;
import ft.bean.file.SimpleImageBean;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.MediaItem;
import wv.common.unit.HR;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

class ImageTopicClickListener implements View.OnClickListener {
    ImageTopicClickListener(PersonInformationActivity outerInstance, ImageTopicEntity entityItem, int positionItem) {
        super();
        activity = outerInstance;
        entity = entityItem;
        position = positionItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BrowsePicActivity.class);
        List<MediaItem> mediaList = new LinkedList<>();
        // The loop stops at three: a topic with five images yields three items, and one with two
        // images yields two.
        for (int i = 0; i < entity.getImages().size() && i < 3; i++) {
            // Each image name is derived from the topic's file name and the image index. Both file
            // lookups below use that same name.
            String imgName = FtCenterController.getInstance().center.getFileCenter().getTribeImageName(entity.getFileName(), i);
            File srcFile = FtCenterController.getInstance().center.getFileCenter().getTribeImageFile(imgName, ImageBean.ImageType.SOURCE);
            HR dim = new HR();
            File imageFile = FtCenterController.getInstance().center.getFileCenter().getSampleTribeImageFile(imgName, dim);
            mediaList.add(new MediaItem(srcFile.getAbsolutePath(), ((SimpleImageBean) entity.getImages().get(i)).getImageId(), imageFile.getAbsolutePath(), -1));
        }
        intent.putExtra("position", position);
        intent.putExtra("type", 0);
        // LinkedList is Serializable, which lets the whole list travel in the intent as a single
        // extra.
        intent.putExtra("list", (Serializable) mediaList);
        activity.startActivity(intent);
    }

    private final ImageTopicEntity entity;
    final PersonInformationActivity activity;
    private final int position;
}
