/*
 * Shows the popup menu for a long press on the post's link text. The menu is built once per header
 * view from createMenuAdapter and kept in PostHeaderView.popupMenu, so later presses reuse it.
 * Item clicks go to MenuItemClickListener.
 */
package dalnemex.android.item;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.adapter.SimpleTextAdapter;
import dalnemex.android.dialog.AdapterDialog;

class LongClickListener implements android.view.View.OnLongClickListener {
	final PostHeaderView headerView;

	LongClickListener(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public boolean onLongClick(View v) {
		if (headerView.popupMenu == null) {
			SimpleTextAdapter adapter = headerView.createMenuAdapter();
			headerView.popupMenu = new AdapterDialog(headerView.activity,
					R.style.dialogStyle, adapter);
			headerView.popupMenu.hideHeader();
			headerView.popupMenu
					.setOnItemClickListener(new MenuItemClickListener(this));
		}
		headerView.popupMenu.show();
		// Returning true consumes the long press, so no ordinary click is also delivered.
		return true;
	}
}
