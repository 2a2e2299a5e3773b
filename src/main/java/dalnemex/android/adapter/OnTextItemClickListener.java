/*
 * Reports a tapped text row's view and its adapter position.
 */
package dalnemex.android.adapter;

import android.view.View;

public abstract interface OnTextItemClickListener {
	public void onItemClick(View view, int position);
}
