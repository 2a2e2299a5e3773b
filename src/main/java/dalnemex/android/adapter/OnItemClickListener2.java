/*
 * Callback PhotoGridAdapter uses, through PhotoItemClickListener, to report a photo click with the
 * clicked view and its position.
 */
package dalnemex.android.adapter;

import android.view.View;

public interface OnItemClickListener2 {
	void onItemClick(View view, int position);
}
