/*
 * When run, posts CHAT_RECORD_CHANGED with the given chat id and record through
 * NotificationCenter, so the caller can choose which thread or handler delivers it; outer is
 * stored but not used.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.chat.ChatRecordEntity;

/**
 * 发送聊天记录变化通知
 * Send a chat log change notifications
 */
class ChatRecordNotifyRunnable implements Runnable {
    final ChatController outer;
    private final ChatRecordEntity record;
    private final long id;

    ChatRecordNotifyRunnable(ChatController outer, long id, ChatRecordEntity record) {
        this.outer = outer;
        this.id = id;
        this.record = record;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().post(NotificationCenter.CHAT_RECORD_CHANGED, id, record);
    }
}
