/*
 * Click callback bound to one post item that asks the post detail activity to show its delete
 * dialog for that item.
 */
package dalnemex.android.activity;

import dalnemex.android.item.ClickListener;
import dalnemex.android.item.PostItem;

class PostDetailItemRunnable implements ClickListener {
	final PostDetailActivity activity;
	private final PostItem item;

	PostDetailItemRunnable(PostDetailActivity activity, PostItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick() {
		activity.showDeleteDialog(item);
	}
}
