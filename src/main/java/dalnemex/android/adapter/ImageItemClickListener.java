/*
 * Moves the highlight of a selectable image grid to the tapped cell after reporting the click to
 * the adapter's callback.
 */
package dalnemex.android.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
	private final ImageViewHolder viewHolder;
	final SelectableImageAdapter adapter;
	private final int position;

	ImageItemClickListener(SelectableImageAdapter owner,
			ImageViewHolder imageHolder, int position) {
		this.adapter = owner;
		this.viewHolder = imageHolder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The adapter attaches this class only while a callback is set.
		adapter.listener.onItemClick(viewHolder.itemView, position);
		// The redraw runs on the next layout pass, after selectedPosition has moved, so the old
		// cell binds transparent.
		adapter.notifyItemChanged(adapter.selectedPosition);
		adapter.selectedPosition = position;
		v.setBackgroundColor(adapter.selectedColor);
	}
}
