/*
 * Runs on the main thread after FriendInfoController.onMobileFriendsAdded posts it, and publishes
 * the add-by-mobile outcome. It always sends a successful mobile-friends result carrying the task.
 * Then it either toasts that no friend matched or announces that the contact list changed.
 */
package dalnemex.android.chat;

import ft.core.task.friend.AddFriendByMobileTask;

import java.util.List;

import app.notify.NotificationCenter;
import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class AddFriendByMobileRunnable implements Runnable {
    final FriendInfoController controller;
    private final AddFriendByMobileTask task;
    private final List contacts;

    AddFriendByMobileRunnable(FriendInfoController controller, AddFriendByMobileTask task, List contacts) {
        this.controller = controller;
        this.task = task;
        this.contacts = contacts;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_MOBILE_FRIENDS_RESULT, true, task);
        // Only a null list means no match; an empty but non-null list still raises the
        // list-changed event.
        if (contacts == null) {
            new ToastHelper(MyApplication.appContext, MyApplication.appContext.getString(R.string.text_no_match_friend)).show();
        } else {
            NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CONTACT_LIST_CHANGED);
        }

    }
}
