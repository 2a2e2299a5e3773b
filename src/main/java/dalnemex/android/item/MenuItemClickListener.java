/*
 * Runs the callback of the chosen popup menu entry. Each entry is a NamedCallback from
 * createMenuAdapter, so choosing Copy runs CopyTextAction.
 */
package dalnemex.android.item;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.NamedCallback;

class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final LongClickListener longClickListener;

	MenuItemClickListener(LongClickListener longclicklistener) {
		super();
		longClickListener = longclicklistener;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The menu is reached through the long-click listener's header view, because popupMenu is
		// set only once LongClickListener has built it.
		NamedCallback item = (NamedCallback) longClickListener.headerView.popupMenu.getAdapter()
				.getItem(position);
		item.getCallback().execute();
	}
}
