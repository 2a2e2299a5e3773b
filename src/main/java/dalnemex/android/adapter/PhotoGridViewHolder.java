/*
 * Caches the photo view and checkbox of one grid cell, so PhotoGridAdapter can rebind recycled
 * cells.
 */
package dalnemex.android.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class PhotoGridViewHolder {
    ImageView photoView;
    CheckBox checkBox;
    final PhotoGridAdapter owner;

    PhotoGridViewHolder(PhotoGridAdapter owner) {
        this.owner = owner;
    }
}
