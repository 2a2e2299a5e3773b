/*
 * Caches the title, subtitle, checkbox, avatar and root views of one selectable row, so
 * ChatMessageAdapter can rebind it without looking them up again.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class SelectableViewHolder {
    TextView titleView;
    TextView subtitleView;
    CheckBox checkBox;
    CircleImageView avatarView;
    View rootView;
    final ChatMessageAdapter owner;

    SelectableViewHolder(ChatMessageAdapter owner) {
        this.owner = owner;
    }
}
