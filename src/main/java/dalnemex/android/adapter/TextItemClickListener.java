/*
 * Reports a text row tap to the adapter's callback, then moves the highlight from the old selected
 * row to this one.
 */
package dalnemex.android.adapter;

import android.view.View;

class TextItemClickListener implements View.OnClickListener {
	private final TextViewHolder viewHolder;
	final SelectableTextAdapter adapter;
	private final int position;

	TextItemClickListener(SelectableTextAdapter owner,
			TextViewHolder imageHolder, int position) {
		this.adapter = owner;
		this.viewHolder = imageHolder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(viewHolder.itemView, position);
		// The redraw runs on the next layout pass, after selectedPosition has moved, so the old
		// row then binds transparent.
		adapter.notifyItemChanged(adapter.selectedPosition);
		adapter.selectedPosition = position;
		v.setBackgroundColor(adapter.selectedColor);
	}
}
