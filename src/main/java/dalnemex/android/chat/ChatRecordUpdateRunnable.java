/*
 * Posts CHAT_RECORD_CHANGED with its stored id and record when run, so an update notice can be
 * queued on a chosen thread or handler; outer is kept but never read here.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.chat.ChatRecordEntity;

/**
 * 聊天记录更新
 * Chat history update
 */
class ChatRecordUpdateRunnable implements Runnable {
    final ChatController outer;
    private final ChatRecordEntity record;
    private final long id;

    ChatRecordUpdateRunnable(ChatController outer, long id, ChatRecordEntity record) {
        this.outer = outer;
        this.id = id;
        this.record = record;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().post(NotificationCenter.CHAT_RECORD_CHANGED, id, record);
    }
}
