/*
 * RecyclerView view holder for one image row, keeping its ImageView and the owning
 * ImageListAdapter.
 */
package dalnemex.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class ImageHolder extends RecyclerView.ViewHolder{
	ImageView imageView;


	public ImageHolder(ImageListAdapter owner, View view){
		super(view);
		this.owner=owner;
	}

	final ImageListAdapter owner;
}
