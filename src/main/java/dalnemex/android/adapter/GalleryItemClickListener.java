/*
 * When the delete button is clicked, reports the gallery item at the position captured at bind
 * time to the adapter's callback; without a callback the click does nothing.
 */
package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.model.ActionItem;

class GalleryItemClickListener implements View.OnClickListener {
	final GalleryAdapter adapter;
	private final int position;

	GalleryItemClickListener(GalleryAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		if (adapter.callback != null)
			adapter.callback.onItemClick(((ActionItem) adapter.items
					.get(position)));
	}
}
