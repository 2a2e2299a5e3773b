/*
 * Click listener that opens contact info for a post's author: onClick passes the post's uid to the
 * timeline adapter's openContactInfo, but only when that uid passes three checks.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.PostItem;

/**
 * avatar click listener
 * 
 */
class AvatarClickListener implements OnClickListener {
	/**
	 * data item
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
	AvatarClickListener(TimelineAdapter adapter, PostItem item) {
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
		// All three checks must hold. A negative uid such as -1, a uid equal to the item's
		// selected id, or a uid equal to the one from FtCenterController's getFtInfo() makes the
		// click do nothing.
		if (item.getPost().getUid() >= 0
				&& item.getPost().getUid() != item.getSelectedId()
				&& item.getPost().getUid() != FtCenterController.getInstance().getFtInfo()
						.getUid()) {
			adapter.openContactInfo(item.getPost().getUid());
		}
	}
}
