package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

/**
 * view holder
 */
class ViewHolder {
	/**
	 * icon view
	 */
	ImageView iconView;

	/**
	 * avatar view
	 */
	CircleImageView avatarView;

	/**
	 * title view
	 */
	TextView titleView;

	/**
	 * subtitle view
	 */
	TextView subtitleView;

	/**
	 * time view
	 */
	TextView timeView;

	/**
	 * unread count view
	 */
	TextView countView;

	/**
	 * relate outer adapter
	 */
	final TimelineAdapter adapter;

	/**
	 * @param adapter
	 * 
	 */
	ViewHolder(TimelineAdapter adapter) {
		// The view fields start null and are filled by whoever inflates the row. Only the adapter
		// reference is fixed here.
		this.adapter = adapter;
	}
}
