/*
 * Click handler that opens ShowEmojiActivity for one emoji message. It passes the local emoji file
 * path when the file exists, the display size converted from dp to pixels, and the image id.
 */
package dalnemex.android.adapter;

import android.content.Intent;
import android.view.View;

import ft.core.entity.chat.content.EmojiChatEntity;

import java.io.File;

import dalnemex.android.activity.ShowEmojiActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.device.DeviceInfo;

import wv.common.number.Int4;

class EmojiPreviewClickListener implements View.OnClickListener {

    final ChatAdapter owner;

    private final EmojiChatEntity entity;

    private final Int4 size;

    EmojiPreviewClickListener(ChatAdapter owner, EmojiChatEntity entity,
            Int4 size) {
        this.owner = owner;
        this.entity = entity;
        this.size = size;
    }


    public void onClick(View v) {

        Intent intent = new Intent(owner.context, ShowEmojiActivity.class);
        File file = FtCenterController.getInstance().center
                .getFileCenter()
                .getEmojiFile(entity.getPackageId(),
                        entity.getImageId());
        // The path extra is added only if the file is on disk, so the activity can receive an
        // intent without it.
        if (file.exists()) {
            intent.putExtra("path", file.getAbsolutePath());
        }

        // size.z becomes the width and size.a the height, stored under the key "heigh". These keys
        // must match the ones the activity reads.
        intent.putExtra("width", DeviceInfo.dp2px(size.z));
        intent.putExtra("heigh", DeviceInfo.dp2px(size.a));
        intent.putExtra("imageId", entity.getImageId());

        owner.context.startActivity(intent);

    }
}
