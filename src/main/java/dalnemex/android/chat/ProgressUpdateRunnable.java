/*
 * Posts MUSIC_STATE with the chat id, the current state and the elapsed milliseconds captured at
 * the timer tick; it runs on the main handler.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask outer;
    private final long elapsed;
    ProgressUpdateRunnable(ProgressTimerTask outer, long elapsed) {
        this.outer=outer;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().post(NotificationCenter.MUSIC_STATE,outer.outer.chatId,outer.outer.state,elapsed);// 更新界面
    }
}
