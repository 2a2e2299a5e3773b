/*
 * Runs on the main handler after a group is cancelled. It publishes CHAT_REMOVED for the group id,
 * clears the group's unread state in ChatController, and publishes the count that removeUnread
 * returns, but only when the group had a current-chat row.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.chat.CurrentChatEntity;

import dalnemex.android.chat.ChatController;

class GroupCancelTask implements Runnable {

    private final long groupId;

    private final CurrentChatEntity currentChat;

    GroupCancelTask(long groupId, CurrentChatEntity currentChat){
        this.groupId      = groupId;
        this.currentChat  = currentChat;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_REMOVED, groupId);

        int unreadCount = ChatController.getInstance().removeUnread(groupId);

        // removeUnread runs even without a row; only the UNREAD_COUNT notification is skipped.
        if (currentChat != null) {
            NotificationCenter.getInstance().postNotification(NotificationCenter.UNREAD_COUNT, unreadCount);
        }
    }
}
