/*
 * Recycler holder for one square image cell; container is the whole item view, recolored to mark
 * the selection.
 */
package dalnemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class ImageViewHolder extends RecyclerView.ViewHolder {
	ImageView image;
	View container;
	final SelectableImageAdapter owner;

	public ImageViewHolder(SelectableImageAdapter owner, View itemView) {
		super(itemView);
		this.owner = owner;
	}
}
