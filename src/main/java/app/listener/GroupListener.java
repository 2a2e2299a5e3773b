/*
 * Reacts to group events from the core. Updates and deletions are handed to main-handler tasks
 * that publish notifications. Deletion and cancellation also broadcast a system intent carrying
 * the group's object id. Removing a member inserts a local notice into the group's chat through
 * GroupChatManager. Cancellation first looks up the group's current-chat row, so GroupCancelTask
 * can decide whether to publish the unread count.
 */
package app.listener;

import android.content.Intent;

import ft.bean.base.IdType;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.listener.IGroupListener;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.GroupChatManager;
import dalnemex.android.tool.ImageUtils;

public class GroupListener implements IGroupListener {

    private final String tag = "GroupListener";

    @Override
    public void onNewGroup(ContactEntity groupInfo) {

    }

    @Override
    public void onNewMember(ContactEntity groupInfo, ContactEntity memInfo) {

    }

    @Override
    public void onUpdateGroup(ContactEntity groupInfo) {
        MyApplication.getMainHandler().post(new GroupUpdateTask(groupInfo));
    }

    @Override
    public void onDeleteGroup(ContactEntity groupInfo) {
        long groupId = groupInfo.getObjectId();

        MyApplication.getMainHandler().post(new GroupDeleteTask(groupId));

        // Only receivers registered for this exact action string get the broadcast; the id travels
        // as the long extra objectId.
        Intent filter = new Intent("dalnemex.android.detele.notification");
        filter.putExtra("objectId", groupInfo.getObjectId());
        MyApplication.appContext.sendBroadcast(filter);
    }

    @Override
    public void onDeleteMember(ContactEntity groupInfo, ContactEntity memInfo) {
        String deleteNotice = MyApplication.appContext.getResources().getString(R.string.delete_member_content);
        // The removed member's display name fills the resource's format placeholder; String.format
        // ignores it if the template has none.
        deleteNotice = String.format(deleteNotice, ImageUtils.getDisplayName(memInfo));
        GroupChatManager.getInstance().sendLocalMessage(groupInfo.getObjectId(),deleteNotice,12,IdType.getType(groupInfo.getObjectId()));
    }


    @Override
    public void onCancelGroup(ContactEntity groupInfo) {
        long groupId = groupInfo.getObjectId();

        CurrentChatEntity currentChat = FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(groupId);

        MyApplication.getMainHandler().post(new GroupCancelTask(groupId, currentChat));

        Intent filter = new Intent("dalnemex.android.detele.notification");
        filter.putExtra("objectId", groupInfo.getObjectId());
        MyApplication.appContext.sendBroadcast(filter);
    }
}
