/*
 * Forwards a row click to the adapter's listener with the position captured at bind time. The
 * listener is read when the click happens.
 */
package dalnemex.android.adapter;

import android.view.View;

class RecyclerItemClickListener implements View.OnClickListener {
	private final int position;
	final PhotoRecyclerAdapter owner;

	RecyclerItemClickListener(final PhotoRecyclerAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.listener.onItemClick(view, this.position);
	}
}
