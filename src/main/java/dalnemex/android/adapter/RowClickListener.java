package dalnemex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * row click listener
 * 
 */
class RowClickListener implements OnClickListener {
	/**
	 * item position
	 */
	private final int position;

	/**
	 * outer adapter
	 */
	final MultiTypeAdapter adapter;

	/**
	 * @param position
	 * 
	 */
	RowClickListener(MultiTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Tapping anywhere on the row toggles selection like the checkbox, within the adapter's
		// maximum.
		adapter.toggleSelect(position);
	}
}
