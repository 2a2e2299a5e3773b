/*
 * Click listener for a post's name view that follows the same rule as AvatarClickListener. It
 * passes the post's uid to the adapter's openContactInfo when the uid is non-negative, differs
 * from the item's selected id and differs from the uid returned by FtCenterController's
 * getFtInfo().
 */
package dalnemex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.PostItem;

/**
 * name click listener
 * 
 */
class NameClickListener implements OnClickListener {
	/**
	 * item
	 */
	private final PostItem item;

	/**
	 * outer adapter
	 */
	final TimelineAdapter adapter;

	/**
	 * @param item
	 * 
	 */
	NameClickListener(TimelineAdapter adapter, PostItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// A uid of -1, for example, fails the first check, so the click is ignored.
		if (item.getPost().getUid() >= 0
				&& item.getPost().getUid() != item.getSelectedId()
				&& item.getPost().getUid() != FtCenterController.getInstance().getFtInfo()
						.getUid()) {
			adapter.openContactInfo(item.getPost().getUid());
		}
	}

}
