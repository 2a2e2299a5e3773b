/*
 * Runs on the main thread after FriendInfoController.createContactChat has written a local message
 * and merged it into the conversation. It first announces the new chat with that conversation,
 * then announces the contact as added, wrapped in a one-element array.
 */
package dalnemex.android.chat;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.entity.chat.content.LocalChatEntity;

import app.notify.NotificationCenter;

class ChatUpdateRunnable implements Runnable {
    final FriendInfoController controller;
    private final LocalChatEntity chat;
    private final CurrentChatEntity conversation;
    private final ContactEntity contact;

    ChatUpdateRunnable(FriendInfoController controller, LocalChatEntity chat, CurrentChatEntity conversation, ContactEntity contact) {
        this.controller = controller;
        this.chat = chat;
        this.conversation = conversation;
        this.contact = contact;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CHAT_ADDED, chat, conversation);
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CONTACT_ADDED, new Object[]{contact});
    }
}
