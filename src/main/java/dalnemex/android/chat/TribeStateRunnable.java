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
        // Posts the successful topic-delete result in the order the receivers read: the deleted
        // topic's local id (the id TribeManager.deleteTopic was given), success flag true, then the
        // tribe id, which is the owner's uid.
        NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_DELETE_RESULT, this.topicId, true, this.tribeId);
    }

}
