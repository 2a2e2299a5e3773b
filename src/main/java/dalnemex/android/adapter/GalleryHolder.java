/*
 * Keeps the photo, caption and delete button of one GalleryAdapter cell so a recycled cell reuses
 * them.
 */
package dalnemex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.component.CircleImageView;

class GalleryHolder {
	final GalleryAdapter adapter;
	CircleImageView photo;
	TextView caption;
	ImageView deleteButton;

	GalleryHolder(GalleryAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
