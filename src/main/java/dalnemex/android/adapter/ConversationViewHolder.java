/*
 * Caches the views of one conversation row for ConversationAdapter, which fills them at inflation
 * and reuses them through the view's tag. itemId is rewritten on every bind with the item's
 * sequence id.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

public class ConversationViewHolder {
    public TextView nameView;
    public ImageView statusIcon;
    public ImageView pinIcon;
    public long itemId;
    public TextView messageView;
    public TextView badgeView;
    public TextView dateView;
    public CircleImageView avatarView;
    View divider;
    final ConversationAdapter owner;

    public ConversationViewHolder(ConversationAdapter owner) {
        this.owner = owner;
    }
}
