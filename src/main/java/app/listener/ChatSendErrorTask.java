/*
 * Runnable that ChatSendListener queues on the main handler after a send error; it publishes
 * CHAT_SEND_STATE with the record, its current-chat row and a state of -1.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;

class ChatSendErrorTask implements Runnable {

    private final ChatRecordEntity record;

    /**
     * Looked up before updateChatState ran; may be null.
     */
    private final CurrentChatEntity currentChat;

    ChatSendErrorTask(ChatRecordEntity record, CurrentChatEntity currentChat){
        this.record       = record;
        this.currentChat  = currentChat;
    }

    @Override
    public void run(){
        // 发送通知
        NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_SEND_STATE, record, currentChat, -1);
    }
}
