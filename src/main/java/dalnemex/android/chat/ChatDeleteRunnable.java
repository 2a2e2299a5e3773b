/*
 * Runs on the main thread after FriendInfoController.deleteChatLocally has removed a chat's rows.
 * It announces the chat update for chatId. Only when a conversation existed before the deletion
 * does it also clear the unread count through ChatController and broadcast the new total.
 */
package dalnemex.android.chat;

import ft.core.entity.chat.CurrentChatEntity;

import app.notify.NotificationCenter;

class ChatDeleteRunnable implements Runnable {
    final FriendInfoController controller;
    private final long chatId;
    private final CurrentChatEntity chatEntity;

    ChatDeleteRunnable(FriendInfoController controller, long chatId, CurrentChatEntity chatEntity) {
        this.controller = controller;
        this.chatId = chatId;
        this.chatEntity = chatEntity;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CHAT_UPDATED, chatId, false, true);
        // chatEntity was looked up before the rows were deleted; null means there was no
        // conversation to clear.
        if (chatEntity != null) {
            int cnt = ChatController.getInstance().removeUnread(chatId);
            NotificationCenter.getInstance().notify(NotificationCenter.EVENT_UNREAD_CHANGED, cnt);
        }
    }
}
