/*
 * When run, posts CHAT_RECORD_CHANGED carrying the id and record given at construction, letting a
 * refresh be queued on any thread or handler; the stored outer controller is not used.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.chat.ChatRecordEntity;

/**
 * 聊天记录刷新
 * Chat history refresh
 */
class ChatRecordRefreshRunnable implements Runnable {
    final ChatController outer;
    private final ChatRecordEntity record;
    private final long id;

    ChatRecordRefreshRunnable(ChatController outer, long id, ChatRecordEntity record) {
        this.outer = outer;
        this.id = id;
        this.record = record;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().post(NotificationCenter.CHAT_RECORD_CHANGED, id, record);
    }
}
