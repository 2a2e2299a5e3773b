/*
 * Holds the looked-up views of one TribePhotoAdapter row, stored in the row's tag so a recycled
 * row can be rebound without calling findViewById again.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.MyGridView;

public class PhotoItemViewHolder {
    final TribePhotoAdapter adapter;

    /**
     * Overwritten with the bound item's id on every getView call.
     */
    public long             messageId;            // 消息id
    public TextView         contentText;          // 消息标题
    public TextView         descriptionText;      // 消息内容
    public TextView         replyCountText;       // 回复数量
    public TextView         countText;            // 点赞数量
    public TextView         timeText;             // 时间
    CircleImageView         avatar;               // 头像

    MyGridView              photoGrid;

    /**
     * Shown for type 0 and hidden for type 1 by bindTypeIcon.
     */
    ImageView               typeIcon;

    /**
     * 消息viewholder
     * 
     */
    public PhotoItemViewHolder(TribePhotoAdapter adapter) {
        this.adapter = adapter;

    }

}
