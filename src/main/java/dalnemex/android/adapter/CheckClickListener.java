package dalnemex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * check box click listener
 * 
 */
class CheckClickListener implements OnClickListener {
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
	CheckClickListener(MultiTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * @param v
	 *            (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Performs the same action as a row click, so the checkbox and the row agree. The position
		// is fixed at bind time.
		adapter.toggleSelect(position);
	}
}
