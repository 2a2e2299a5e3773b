/*
 * Reports a tapped image cell's view and its adapter position.
 */
package dalnemex.android.adapter;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View view, int position);
}
