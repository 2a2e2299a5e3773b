/*
 * Caches a mail row's child views, so MailListAdapter looks them up once per inflated row and
 * reuses them through the view tag.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class MailViewHolder {
	final MailListAdapter adapter;
	CircleImageView avatarView;
	ImageView thumbnail;
	TextView titleView;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	
	MailViewHolder(MailListAdapter adapter) {
		this.adapter=adapter;
	}
}
