package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * 发送 confirmDialog 通知, 并将 sendCount 置为 0
 * Posts confirmDialog, then posts sendCount with 0
 */
class ChatResetRunnable implements Runnable {
    final ChatController outer;

    ChatResetRunnable(ChatController outer) {
        this.outer=outer;
    }

    @Override
    public void run() {
        // The two posts go out in this order: confirmDialog first, then sendCount with 0.
        NotificationCenter.getInstance().post(NotificationCenter.confirmDialog);
        NotificationCenter.getInstance().post(NotificationCenter.sendCount, 0);
    }
}
