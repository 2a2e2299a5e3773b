/*
 * Caches the name, avatar and count views of a member row, so MemberAdapter can rebind recycled
 * rows without searching for them again.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
	final MemberAdapter owner;

	MemberViewHolder(MemberAdapter owner) {
		this.owner = owner;
	}

	TextView nameView;
	ImageView avatarView;
	TextView countView;
}
