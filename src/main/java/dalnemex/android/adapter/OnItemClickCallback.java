/*
 * Callback that receives a clicked row view and its adapter position.
 */
package dalnemex.android.adapter;

import android.view.View;

public interface OnItemClickCallback{
	public void onItemClick(View view, int position);
}
