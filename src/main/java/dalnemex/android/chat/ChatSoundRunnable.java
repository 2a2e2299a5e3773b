package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * 发送 sendCount 通知
 * Posts the sendCount notification with an int value
 */
class ChatSoundRunnable implements Runnable {
    final ChatController outer;
    private final int value;

    ChatSoundRunnable(ChatController outer, int value) {
        this.outer=outer;
        this.value=value;
    }

    @Override
    public void run() {
        // Posts sendCount with the value fixed at construction, not a value read at run time.
        NotificationCenter.getInstance().post(NotificationCenter.sendCount, value);
    }
}
