/*
 * Posts MUSIC_STATE with the controller's chat id and state on the main handler once the progress
 * timer sees that the time has run out.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

class ProgressFinishRunnable implements Runnable {
    final ProgressTimerTask outer;
    ProgressFinishRunnable(ProgressTimerTask outer) {
        this.outer=outer;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().post(NotificationCenter.MUSIC_STATE,outer.outer.chatId,outer.outer.state);// 更新界面
    }
}
