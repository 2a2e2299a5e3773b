/*
 * Head-image picker for chat messages. Each choice updates avatarView, shows the input panel and
 * records headPhotoId and senderType for the next send.
 */
package dalnemex.android.activity;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import ft.bean.file.ImageBean;

import java.io.File;
import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.component.ExpressionSelectListener;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.Notice;
import dalnemex.android.tool.RequestCodes;

class ChatActivityEmojiPickListener implements ExpressionSelectListener {
    final ChatActivity activity;

    ChatActivityEmojiPickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(Notice friend) {
        // The url, with the drawable scheme stripped, must be an integer resource id, or
        // Integer.valueOf throws NumberFormatException.
        this.activity.avatarView.setImageResource(Integer.valueOf(Scheme.DRAWABLE.crop(friend.getUrl())));
        this.activity.setInputPanelVisible(true);
        this.activity.headPhotoId = friend.getEndTime();
        // Built-in picks use sender type 4; ChatActivityHeadClickListener uses 3 for the user's
        // own photo.
        this.activity.senderType = 4L;
    }

    @Override
    public void onItemRange(Notice friend, int range, int position, EmojiGridAdapter adapter, List grids) {
        // Range 0, position 0 opens EditMyHeadActivity for a result under headRequest.
        if (range == 0 && position == 0) {
            Intent intent = new Intent(this.activity, EditMyHeadActivity.class);
            this.activity.startActivityForResult(intent, RequestCodes.headRequest);
        } else {
            if (!this.activity.isSending) {
                // The emoji file is found by startTime and endTime. If the file is absent locally,
                // nothing changes.
                File file = FtCenterController.getInstance().center.getFileCenter().getEmojiFile(friend.getStartTime(), friend.getEndTime());
                if (file.exists()) {
                    ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(file.getPath()), this.activity.avatarView, false, true, 1, ImageBean.ImageType.MIDDLE, 0);
                    this.activity.setInputPanelVisible(true);
                    this.activity.headPhotoId = friend.getEndTime();
                    // For downloaded emojis the sender type is the item's startTime rather than a
                    // fixed value.
                    this.activity.senderType = friend.getStartTime();
                }

            }
        }
    }

}
