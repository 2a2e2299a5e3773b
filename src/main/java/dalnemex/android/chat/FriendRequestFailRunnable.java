/*
 * Posted by FriendInfoController.notifyAddFriendError to report on the main thread that a friend
 * request failed. It sends the friend-request result with both ids and false, then toasts the
 * message. As in FriendAddedRunnable, type carries the caller's friendId and friendId its invoKey.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class FriendRequestFailRunnable implements Runnable {
    final FriendInfoController controller;
    private final int type;
    private final long friendId;
    private final String message;

    FriendRequestFailRunnable(FriendInfoController controller, int type, long friendId, String message) {
        this.controller = controller;
        this.type = type;
        this.friendId = friendId;
        this.message = message;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_FRIEND_REQUEST_RESULT, type, friendId, false);
        new ToastHelper(MyApplication.appContext, message).show();
    }
}
