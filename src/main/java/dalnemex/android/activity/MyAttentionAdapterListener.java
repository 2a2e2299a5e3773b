/*
 * When a followed contact is selected, removes it from MyAttentionActivity's follow list and
 * refreshes the list. For a non-null item, it then calls followFriend with 0 for that id and
 * updates the friend record with 0.
 */
package dalnemex.android.activity;

import dalnemex.android.adapter.ContactSelectListener;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.FollowItem;

class MyAttentionAdapterListener implements ContactSelectListener {
	final MyAttentionActivity activity;

	MyAttentionAdapterListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(FollowItem item) {
		activity.followAdapter.removeItem(item);
		activity.followAdapter.notifyDataSetChanged();
		if (item != null) {
			FtCenterController.getInstance().center.getTaskCenter().friend()
					.followFriend(item.getId(), 0, null, -1);
			FtCenterController
					.getInstance()
					.center.getDbCenter()
					.friendDb()
					.updateFd(item.getId(), null,
							0);
		}
	}
}
