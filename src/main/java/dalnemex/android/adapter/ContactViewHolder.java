/*
 * View references for one ContactAdapter row, with the object id that getView compares against the
 * selected ids to pick the row's icon.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

public class ContactViewHolder {

    final ContactAdapter owner;

    public long objectId;

    CircleImageView avatarView;

    TextView nameView;

    TextView levelView;

    public ImageView selectedIcon;

    public ContactViewHolder(ContactAdapter owner) {
        this.owner = owner;
    }
}
