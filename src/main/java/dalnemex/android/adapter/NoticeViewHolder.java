/*
 * Caches the name, date and avatar views of one row shown by PoiAdapter, which is set as owner at
 * construction.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
	final PoiAdapter owner;

	NoticeViewHolder(PoiAdapter owner) {
		this.owner = owner;
	}

	TextView nameView;
	TextView dateView;
	ImageView avatarView;
}
