/*
 * Bundles a view with the EmojiGridAdapter that fills it; both are fixed at construction.
 */
package dalnemex.android.model;

import android.view.View;

import dalnemex.android.adapter.EmojiGridAdapter;

public class ViewAdapterPair {
	private View view;
	private EmojiGridAdapter adapter;

	public ViewAdapterPair(View view, EmojiGridAdapter adapter) {
		this.view = view;
		this.adapter = adapter;
	}

	public View getView() {
		return view;
	}

	public EmojiGridAdapter getAdapter() {
		return adapter;
	}
}
