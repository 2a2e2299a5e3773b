/*
 * Main-thread runnable for a failed topic delete, which posts TOPIC_DELETE_RESULT with the id and
 * a false flag, then builds a ToastHelper with the message.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class ShowMessageRunnable implements Runnable {

    final TribeManager owner;
    private final String message;
    private final long id;

    ShowMessageRunnable(TribeManager owner, long id, String message) {
        this.owner = owner;
        this.id = id;
        this.message = message;
    }

    @Override
    public void run() {
        // The id and flag lead in the same order as the success post, but no tribe id follows
        // them.
        NotificationCenter.getInstance()
            .postNotification(NotificationCenter.TOPIC_DELETE_RESULT, this.id, false);
        new ToastHelper(MyApplication.appContext, message);
    }
}
