/*
 * Main-thread runnable for a failed post delete, which posts POST_DELETE_RESULT with the tribe id,
 * the topic id and false, then builds a ToastHelper for the message.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

/*package*/class ShowMessageWithIdsRunnable implements Runnable {

    final TribeManager owner;
    private final long tribeId;
    private final String message;
    private final long topicId;

    ShowMessageWithIdsRunnable(TribeManager owner, long tribeId, long topicId, String message) {
        this.owner = owner;
        this.tribeId = tribeId;
        this.topicId = topicId;
        this.message = message;
    }

    @Override
    public void run() {
        // The failure post carries three values, while the success post from ConfirmStateRunnable
        // adds eventId as a fourth.
        NotificationCenter.getInstance()
            .postNotification(NotificationCenter.POST_DELETE_RESULT, this.tribeId, this.topicId, false);
        new ToastHelper(MyApplication.appContext, message);
    }
}
