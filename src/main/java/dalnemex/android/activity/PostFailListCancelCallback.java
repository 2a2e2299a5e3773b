/*
 * First option of the failed-post dialog. It resends the list item at the stored position, which
 * the long-click listener has already moved past the header rows.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnFirstOptionListener;

class PostFailListCancelCallback implements OnFirstOptionListener {
	final PostFailListItemLongClickListener listener;
	private final int position;

	PostFailListCancelCallback(PostFailListItemLongClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onSelect() {
		listener.activity.resendItem(position);
	}
}
