package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * 发送 userDetail 通知
 * Posts the userDetail notification with a long value
 */
class PlaybackTimestampRunnable implements Runnable {
    private final long timestamp;
    PlaybackTimestampRunnable(long timestamp) {
        this.timestamp=timestamp;
    }

    @Override
    public void run() {
        // Posts userDetail with the timestamp captured when this runnable was created.
        NotificationCenter.getInstance().post(NotificationCenter.userDetail, timestamp);
    }
}
