/*
 * Runs on the main thread after a photo delete succeeds. Through
 * FriendInfoController.notifyPhotoDeleted, objectId holds the deleted image id, currentId the head
 * photo id read before the request, and contactId the user id. It reports EVENT_CHAT_LOADING with
 * the image id and true.
 */
package dalnemex.android.chat;

import ft.core.entity.base.ContactEntity;

import app.notify.NotificationCenter;

class ContactUpdateRunnable implements Runnable {
    final FriendInfoController controller;
    private final long objectId;
    private final long currentId;
    private final long contactId;

    ContactUpdateRunnable(FriendInfoController controller, long objectId, long currentId, long contactId) {
        this.controller = controller;
        this.objectId = objectId;
        this.currentId = currentId;
        this.contactId = contactId;
    }

    public void run() {
        NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CHAT_LOADING, objectId, true);
        // Only deleting the head photo changes the contact, so only then is it reloaded by user id
        // and announced.
        if (objectId == currentId) {
            ContactEntity contact = FtCenterController
                    .getInstance().center.getDbCenter()
                    .contactDb().searchContact(contactId);
            NotificationCenter.getInstance().notify(NotificationCenter.EVENT_CONTACT_CHANGED, new Object[]{contact});
        }
    }
}
