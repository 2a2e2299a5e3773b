/*
 * Posted by FriendInfoController.notifyPhotoDeleteError when a photo delete fails. On the main
 * thread it reports EVENT_CHAT_LOADING with the image id and false, against the true sent on
 * success, then toasts the message.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class PhotoErrorRunnable implements Runnable {
    final FriendInfoController controller;
    private final long objectId;
    private final String message;

    PhotoErrorRunnable(FriendInfoController controller, long objectId, String message) {
        this.controller = controller;
        this.objectId = objectId;
        this.message = message;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CHAT_LOADING, objectId, false);
        new ToastHelper(MyApplication.appContext, message).show();
    }
}
