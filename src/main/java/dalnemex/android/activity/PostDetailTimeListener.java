/*
 * Forwards a selected item id to the post detail activity's picture preview.
 */
package dalnemex.android.activity;

import dalnemex.android.item.SelectListener;

class PostDetailTimeListener implements SelectListener {
	final PostDetailActivity activity;

	PostDetailTimeListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(long id) {
		activity.openPicPreview(id);
	}
}
