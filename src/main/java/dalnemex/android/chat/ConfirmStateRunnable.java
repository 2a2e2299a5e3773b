/*
 * Main-thread runnable that posts a successful post deletion on POST_DELETE_RESULT with the tribe
 * id, the topic id, a true flag and eventId.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

/*package*/class ConfirmStateRunnable implements Runnable {

    final TribeManager owner;
    private final long eventId;
    private final long tribeId;
    private final long topicId;

    /**
     * The arguments come in tribe, topic, event order, which is not the order the fields are
     * declared in.
     */
    ConfirmStateRunnable(TribeManager owner, long tribeId, long topicId, long eventId) {
        this.owner = owner;
        this.tribeId = tribeId;
        this.topicId = topicId;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().postNotification(NotificationCenter.POST_DELETE_RESULT, this.tribeId, this.topicId, true, this.eventId);
    }
}
