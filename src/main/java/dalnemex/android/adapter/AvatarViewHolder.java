/*
 * Caches the four views of one inflated avatar history row, so recycled rows skip repeated view
 * lookups.
 */
package dalnemex.android.adapter;

import android.widget.Button;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class AvatarViewHolder {

	CircleImageView avatar;
	TextView nameText;
	TextView detailText;
	Button actionButton;
	final HistoryAvatarAdapter owner;

	AvatarViewHolder(HistoryAvatarAdapter owner) {
		super();
		this.owner = owner;
	}
}
