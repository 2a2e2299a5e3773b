/*
 * Posted by FriendInfoController.notifyContactUpdated to send a contact-changed event on the main
 * thread, with the looked-up contact in a one-element array.
 */
package dalnemex.android.chat;

import ft.core.entity.base.ContactEntity;

import app.notify.NotificationCenter;

class ContactNotifyRunnable implements Runnable {
    final FriendInfoController controller;
    private final ContactEntity contact;

    ContactNotifyRunnable(FriendInfoController controller, ContactEntity contact) {
        this.controller = controller;
        this.contact = contact;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CONTACT_CHANGED, new Object[]{contact});
    }
}
