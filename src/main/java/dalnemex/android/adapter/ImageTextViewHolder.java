/*
 * Holds the icon and label views of one recycled menu row.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
	ImageView image;
	TextView text;
	final ImageTextAdapter owner;

	ImageTextViewHolder(ImageTextAdapter owner) {
		this.owner = owner;
	}
}
