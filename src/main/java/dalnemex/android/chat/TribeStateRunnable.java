package dalnemex.android.chat;

import app.notify.NotificationCenter;

/*package*/class TribeStateRunnable implements Runnable {

    final TribeManager owner;
    private final long tribeId;
    private final long topicId;

    TribeStateRunnable(TribeManager owner, long tribeId, long topicId) {
        this.owner = owner;
        this.tribeId = tribeId;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        // Posts the successful topic-delete result in this order: tribe id, success flag true,
        // then the deleted topic id.
        NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_DELETE_RESULT, this.tribeId, true, this.topicId);
    }

}
