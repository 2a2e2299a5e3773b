/*
 * Forwards a click on a grid photo to the adapter's click listener, passing the holder's photo
 * view and the position captured at bind time.
 */
package dalnemex.android.adapter;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {
	private final PhotoGridViewHolder holder;
	private final int position;
	final PhotoGridAdapter owner;

	PhotoItemClickListener(PhotoGridAdapter owner, PhotoGridViewHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View view) {
		// clickListener is read at click time. PhotoGridAdapter attaches this listener only when
		// clickListener was non-null.
		this.owner.clickListener.onItemClick(this.holder.photoView, this.position);
	}
}
