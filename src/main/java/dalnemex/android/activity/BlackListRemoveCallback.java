/*
 * Handles removal of a blocked contact: it drops the contact from the list, lifts the ban on the
 * server and deletes the local blacklist row.
 */
package dalnemex.android.activity;

import dalnemex.android.adapter.ContactSelectListener;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.FollowItem;

class BlackListRemoveCallback implements ContactSelectListener {
    final BlackListActivity activity;


    BlackListRemoveCallback(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(FollowItem item) {
        // The adapter is updated before the null check, so a null item still reaches removeItem.
        this.activity.adapter.removeItem(item);
        this.activity.adapter.notifyDataSetChanged();

        // Only the remote and local steps need the item's id.
        if (item != null) {
            //远程取消拉黑
            FtCenterController.getInstance().center.getTaskCenter().friend().cancelBan(item.getId(), null, -1);
            //删除黑名单
            FtCenterController.getInstance().center.getDbCenter().blackDb().deleteBlack(item.getId());
        }
    }

}
