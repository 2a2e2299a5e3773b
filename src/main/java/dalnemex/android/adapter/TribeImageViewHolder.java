/*
 * Holds the single image view of one recycled tribe grid cell.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;

class TribeImageViewHolder {

	ImageView image;
	final TribeImageAdapter owner;

	TribeImageViewHolder(TribeImageAdapter owner) {
		this.owner = owner;
	}
}
