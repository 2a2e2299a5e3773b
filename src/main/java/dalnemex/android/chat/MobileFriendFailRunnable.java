/*
 * Posted by FriendInfoController.notifyMobileFriendError to report on the main thread that adding
 * friends by mobile failed. It sends the mobile-friends result with false and no task, then toasts
 * the response message.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class MobileFriendFailRunnable implements Runnable {
    final FriendInfoController controller;
    private final String message;

    MobileFriendFailRunnable(FriendInfoController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_MOBILE_FRIENDS_RESULT, false);
        new ToastHelper(MyApplication.appContext, message).show();
    }
}
