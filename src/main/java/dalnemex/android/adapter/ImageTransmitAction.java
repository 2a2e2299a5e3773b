/*
 * Menu action that forwards a chat image. It resolves the image's sample file and starts
 * TransmitActivity with transmit type 2, the file path and an image type code, then closes the
 * menu dialog.
 */
package dalnemex.android.adapter;

import android.content.Intent;

import ft.bean.file.ImageBean.ImageType;
import ft.core.entity.chat.content.ImageChatEntity;

import java.io.File;

import dalnemex.android.activity.TransmitActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.ActionCallback;
import dalnemex.android.tool.ImageUtils;

import wv.common.unit.HR;

class ImageTransmitAction implements ActionCallback {

    final ChatAdapter owner;

    private final ImageChatEntity image;

    ImageTransmitAction(ChatAdapter owner, ImageChatEntity image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void execute() {
        // HR is filled by getSampleChatImageFile, and its obj is then read as the ImageType of the
        // returned file.
        HR hr = new HR();

        File file = FtCenterController.getInstance().center.getFileCenter()
                .getSampleChatImageFile(image.getFileName(), hr);
        Intent intent = new Intent(owner.context, TransmitActivity.class);
        intent.putExtra("transmitType", 2);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("type", ImageUtils.imageTypeCode((ImageType) hr.obj));
        owner.context.startActivity(intent);
        // Dismisses the dialog that ImageLongClickListener stored in owner.player.
        owner.player.dismiss();
    }
}
