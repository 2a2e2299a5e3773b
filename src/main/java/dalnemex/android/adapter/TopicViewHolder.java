package dalnemex.android.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.MyGridView;

/**
 * Views of one item_tribe_feed row, found once at inflation and kept in the row's tag. topicId is
 * the id of the item last bound to it.
 */
public class TopicViewHolder {
    final TribeFeedAdapter adapter;
    public long             topicId;
    LinearLayout            typeLayout;
    TextView                titleText;
    TextView                contentText;
    public TextView         likeCountText;
    public TextView         commentCountText;
    TextView                timeText;
    TextView                summaryText;
    TextView                groupText;
    MyGridView              photoGrid;
    CircleImageView         avatar;
    CircleImageView         ownerAvatar;

    public TopicViewHolder(TribeFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
