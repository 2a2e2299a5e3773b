/*
 * View references for a ChoiceAdapter row: a circular avatar, a name and a detail text.
 */
package dalnemex.android.adapter;

import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class ChatViewHolder2 {
    final ChoiceAdapter owner;

    CircleImageView avatarView;

    TextView nameView;

    TextView detailView;

    ChatViewHolder2(ChoiceAdapter owner) {
        this.owner = owner;
    }
}
