/*
 * Handles a tap on a history avatar's action button: it tells the adapter's listener, if one is
 * set, and then asks the friend-info controller to delete that photo for the adapter's contact.
 */
package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.model.AvatarItem;

class AvatarDeleteClickListener implements View.OnClickListener {
	final HistoryAvatarAdapter adapter;
	private final int position;

	AvatarDeleteClickListener(HistoryAvatarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDataChanged();
		}

		// The item is looked up by its bound position at click time, so the list must still hold
		// that position.
		FriendInfoController.getInstance().deletePhoto2(adapter.contact,
				((AvatarItem) adapter.items.get(position)).getId());
	}
}
