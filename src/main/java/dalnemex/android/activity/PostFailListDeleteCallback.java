/*
 * Second option of the failed-post dialog. It deletes the list item at the stored position, which
 * the long-click listener has already offset past the header views.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnSecondOptionListener;

class PostFailListDeleteCallback implements OnSecondOptionListener {
	final PostFailListItemLongClickListener listener;

	private final int position;

	PostFailListDeleteCallback(PostFailListItemLongClickListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onSelect() {
		listener.activity.deleteItem(position);
	}
}
