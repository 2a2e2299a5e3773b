/*
 * Posted by FriendInfoController.notifyFriendAdded to report on the main thread that a friend
 * request succeeded. It sends the friend-request result with both ids, true and the contact, then
 * signals a contact-list change with a null argument. type receives the caller's friendId, and
 * friendId its invoKey.
 */
package dalnemex.android.chat;

import ft.core.entity.base.ContactEntity;

import app.notify.NotificationCenter;

class FriendAddedRunnable implements Runnable {
    final FriendInfoController controller;
    private final int type;
    private final long friendId;
    private final ContactEntity contact;

    FriendAddedRunnable(FriendInfoController controller, int type, long friendId, ContactEntity contact) {
        this.controller = controller;
        this.type = type;
        this.friendId = friendId;
        this.contact = contact;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_FRIEND_REQUEST_RESULT, type, friendId, true, contact);
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CONTACT_LIST_CHANGED, null);
    }
}
