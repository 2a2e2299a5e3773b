/*
 * Coordinates friend and chat changes between the core task and database layers and the UI. Entry
 * points either start remote tasks, whose callback objects report back through the protected
 * notify methods, or write chat and conversation rows directly. Results reach the UI mostly
 * through Runnables posted to the main handler, which fire NotificationCenter events;
 * deleteChatAndNotify and updateContactPs instead notify on the calling thread. createContactChat
 * and insertFriendAddedChat share one rule for merging a new local message into the conversation
 * by its status.
 */
package dalnemex.android.chat;

import android.content.Intent;

import ft.bean.base.IdType;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.entity.chat.content.LocalChatEntity;
import ft.core.task.friend.AddFriendByMobileTask;
import ft.core.task.user.UpdatePhotoTask;

import java.io.File;
import java.util.List;

import app.notify.NotificationCenter;
import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ImageUtils;

public class FriendInfoController {

    private final String TAG = "FriendInfoController";

    /**
     * volatile lets the unlocked check in getInstance see a fully built controller.
     */
    private static volatile FriendInfoController instance = null;

    /**
     * Double-checked locking; every callback and runnable in this package receives this controller
     * through its constructor.
     */
    public static FriendInfoController getInstance() {
        if (instance == null) {
            synchronized (FriendInfoController.class) {
                if (instance == null) {
                    instance = new FriendInfoController();
                }
            }
        }
        return instance;
    }

    public FriendInfoController() {
    }

    /**
     * true deletes the friend on the server and leaves the outcome to DeleteFriendCallback; false
     * only removes the local chat history.
     */
    public void onDeleteFriend(long oid, boolean deleteFriend) {
        if (deleteFriend) {
            this.deleteFriendRemote(oid);
        } else {
            this.deleteChatLocally(oid);
        }
    }

    /**
     * The conversation is looked up before its rows are deleted, so ChatDeleteRunnable can tell
     * whether one existed and only then clear its unread count.
     */
    private void deleteChatLocally(long objectId) {
        CurrentChatEntity currentChat = FtCenterController
                .getInstance().center.getDbCenter()
                .cchatDb().searchCChat(objectId);

        FtCenterController.getInstance().center.getDbCenter().chatDb()
                .deleteChatsOId(objectId);
        FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .deleteCChat(objectId);

        MyApplication.getMainHandler().post(
                new ChatDeleteRunnable(this, objectId, currentChat));

        // Receivers must register for this exact action string, which deleteChatAndNotify also
        // uses, and read the id from the "objectId" extra.
        final Intent intent = new Intent("dalnemex.android.detele.notification");
        intent.putExtra("objectId", objectId);
        MyApplication.appContext.sendBroadcast(intent);
    }

    /**
     * The outcome arrives through DeleteFriendCallback, which holds this controller.
     */
    private void deleteFriendRemote(long objectId) {
        FtCenterController.getInstance().center.getTaskCenter().friend().deleteFriend(
                objectId, new DeleteFriendCallback(this), 0);
    }

    /**
     * Posting keeps the toast on the main thread whatever thread calls this.
     */
    protected void notifyFriendError(String msg, long oid) {
        MyApplication.getMainHandler().post(
                new DeleteChatToastRunnable(this, oid, msg));
    }

    /**
     * Makes the same two deletions as deleteChatLocally in the reverse order, without unread
     * handling or the broadcast; the UI learns of it through DeleteNotificationRunnable.
     */
    protected void removeChatLocally(long objectId) {
        FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .deleteCChat(objectId);

        FtCenterController.getInstance().center.getDbCenter().chatDb()
                .deleteChatsOId(objectId);

        MyApplication.getMainHandler().post(
                new DeleteNotificationRunnable(this, objectId));
    }

    /**
     * Unlike deleteChatLocally, this notifies on the calling thread, passes true as the second
     * flag and leaves unread counts alone, but it still sends the same broadcast.
     */
    public void deleteChatAndNotify(long oid) {
        FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .deleteCChat(oid);

        FtCenterController.getInstance().center.getDbCenter().chatDb()
                .deleteChatsOId(oid);

        NotificationCenter.getInstance().notify(
                NotificationCenter.EVENT_CHAT_UPDATED, oid, true, true);

        final Intent intent = new Intent("dalnemex.android.detele.notification");
        intent.putExtra("objectId", oid);
        MyApplication.appContext.sendBroadcast(intent);
    }

    /**
     * Writes a type-14 local message announcing the new friend and merges it into the
     * conversation. A missing conversation is created with the contact's top and ignore flags and
     * status 4. Status 0 only advances the last-chat time, status 3 takes the new message but
     * keeps its status, and any other status becomes 4 along with the new message.
     */
    public void insertFriendAddedChat(long objectId) {
        ContactEntity contact = FtCenterController
                .getInstance().center.getDbCenter()
                .contactDb().searchContact(objectId);
        String displayName = ImageUtils.getDisplayName(contact);
        String content = String.format(MyApplication.appContext.getResources()
                .getString(R.string.text_add_friend_chat), displayName);
        // Apart from the id, type and content, these arguments are the same fixed values that
        // createContactChat uses.
        LocalChatEntity chat = FtCenterController
                .getInstance().center.getDbCenter()
                .chatDb().insertLocalChat(objectId, 0L, 14, 3L, 0L, content);
        CurrentChatEntity conversation =
                FtCenterController.getInstance().center.getDbCenter()
                        .cchatDb().searchCChat(objectId);
        if (conversation == null) {
            // Here the conversation type comes from the id, whereas createContactChat always
            // inserts type 0.
            int cType = IdType.getType(objectId);
            conversation = FtCenterController
                    .getInstance().center.getDbCenter().cchatDb().insertCChat(objectId, cType,
                            contact.getIsTop(), contact.getIsIgnore(), chat.getLocalId(), 0, chat.getCreateUtime(),
                            4, chat.getContentType(), content, "");
        } else if (conversation.getStatus() == 0) {
            FtCenterController
                    .getInstance().center.getDbCenter().cchatDb().updateCChat(objectId,
                            null, null, chat.getCreateUtime(), null, null, null, null);
            // The in-memory conversation mirrors each database update so that the posted runnable
            // carries current values.
            conversation.setLastChatUtime(chat.getCreateUtime());
        } else if (conversation.getStatus() == 3) {
            FtCenterController
                    .getInstance().center.getDbCenter().cchatDb().updateCChat(objectId,
                            chat.getLocalId(), null, chat.getCreateUtime(), null, chat.getContentType(), chat.getContent(), null);
            conversation.setLastChatUtime(chat.getCreateUtime());
            conversation.setLocalId(chat.getLocalId());
            conversation.setContentType(chat.getContentType());
            conversation.setContent(chat.getContent());
        } else {
            FtCenterController
                    .getInstance().center.getDbCenter().cchatDb().updateCChat(objectId,
                            chat.getLocalId(), null, chat.getCreateUtime(), 4, chat.getContentType(), chat.getContent(), null);
            conversation.setLastChatUtime(chat.getCreateUtime());
            conversation.setContentType(chat.getContentType());
            conversation.setStatus(4);
            conversation.setContent(chat.getContent());
            conversation.setLocalId(chat.getLocalId());
        }
        // Posted only after all writes finish, so listeners see the merged conversation.
        MyApplication.getMainHandler().post(
                new LocalChatNotifyRunnable(this, chat, conversation));
    }

    /**
     * Set notes for contact.
     */
    public void updateContactPs(ContactEntity contact, String newPs) {
        // The server task gets a null callback; the local record and the event follow at once
        // without waiting for it.
        FtCenterController
                .getInstance().center.getTaskCenter().friend()
                .updateFriendPs(contact.getObjectId(), newPs, null,
                        -1);
        FtCenterController
                .getInstance().center.getDbCenter().contactDb()
                .updateContactFd(contact.getObjectId(), null, null, newPs);
        // Sent on the calling thread; the passed contact object is sent as is, and this method
        // does not set the new note on it.
        NotificationCenter.getInstance().notify(
                NotificationCenter.EVENT_CONTACT_CHANGED,
                new Object[]{contact});
    }

    /**
     * status travels through UpdatePhotoCallback to whichever runnable reports the result.
     */
    public void updateUserPhoto(long objectId, File file, Long version, final int status) {
        FtCenterController.getInstance().center.getTaskCenter().user().updatePhoto(objectId, file,
                version, new UpdatePhotoCallback(this, status));
    }

    /**
     * Both photo-update reports are posted, so their UI work runs on the main thread.
     */
    protected void notifyPhotoUpdateError(String msg, long objectId, int status) {
        MyApplication.getMainHandler().post(
                new UpdateStatusToastRunnable(this, objectId, status, msg));
    }

    protected void notifyPhotoUpdated(UpdatePhotoTask task, long objectId, int status) {
        MyApplication.getMainHandler().post(
                new UpdateContactRunnable(this, objectId, status, task));
    }

    /**
     * Add contact.
     */
    public void addFriend2(int friendId, long invoKey) {
        // The task takes invoKey first and friendId second; AddFriendCallback holds this
        // controller for the reply.
        FtCenterController.getInstance().center.getTaskCenter().friend().addFriend(
                invoKey, friendId, new AddFriendCallback(this));
    }

    /**
     * FriendRequestFailRunnable stores friendId in its type field and invoKey in its friendId
     * field.
     */
    protected void notifyAddFriendError(String msg, int friendId, long invoKey) {
        MyApplication.getMainHandler().post(
                new FriendRequestFailRunnable(this, friendId, invoKey, msg));
    }

    /**
     * The result event is posted before createContactChat runs on this thread, so listeners can
     * see it before the chat rows exist.
     */
    protected void notifyFriendAdded(int friendId, long invoKey, ContactEntity contact) {
        MyApplication.getMainHandler().post(
                new FriendAddedRunnable(this, friendId, invoKey, contact));
        this.createContactChat(contact);
    }

    /**
     * AddFriendByMobileCallback routes the reply to onMobileFriendsAdded on status 200, otherwise
     * to notifyMobileFriendError.
     */
    public void addFriendByMobile2(List friendMobiles) {
        FtCenterController.getInstance().center.getTaskCenter().friend().addFriendByMobile(
                friendMobiles, new AddFriendByMobileCallback(this));
    }

    protected void notifyMobileFriendError(String msg) {
        MyApplication.getMainHandler().post(
                new MobileFriendFailRunnable(this, msg));
    }

    protected void onMobileFriendsAdded(AddFriendByMobileTask task) {
        List contacts = task.getContacts();
        // Posted before any chat is created; the runnable gets the same list reference.
        MyApplication.getMainHandler().post(
                new AddFriendByMobileRunnable(this, task, contacts));
        // no contacts means no matching friends were found
        if (contacts != null) {
            for (Object contact : contacts) {
                // Each contact gets its own messages and its own posted ChatUpdateRunnable.
                this.createContactChat((ContactEntity) contact);
            }
        }
    }

    /**
     * Writes local messages for a newly added contact and merges the last one into the
     * conversation by the same status rules as insertFriendAddedChat. When getIsUse() is 0, two
     * messages are written: a type-13 notice, then a type-9 default status. Otherwise one type-13
     * contact-added notice is written.
     */
    private void createContactChat(ContactEntity contact) {
        LocalChatEntity localChat;
        String content;
        if (contact.getIsUse() == 0) {
            localChat = FtCenterController
                    .getInstance().center.getDbCenter().chatDb().insertLocalChat(contact.getObjectId(), 0L, 13,
                            3L, 0L, String.format(
                                    MyApplication.appContext.getResources().getString(
                                            R.string.text_delete_friend_chat)
                                    , ImageUtils.getDisplayName(contact)));
            content = MyApplication.appContext.getResources().getString(R.string.text_default_status);
            // A non-zero head photo id selects the other default-status text.
            if (contact.getHeadPhoto() != 0L) {
                content = MyApplication.appContext.getResources().getString(R.string.text_default_status_head);
            }
            // This overwrites localChat, so the conversation points at the second message.
            localChat = FtCenterController
                    .getInstance().center.getDbCenter().chatDb().insertLocalChat(contact.getObjectId(), 0L,
                            9, 3L, 0L, content);
        } else {
            localChat = FtCenterController
                    .getInstance().center.getDbCenter().chatDb().insertLocalChat(contact.getObjectId(), 0L,
                            13, 3L, 0L, String.format(MyApplication.appContext.getResources().getString(
                                    R.string.text_contact_added_chat)
                            , ImageUtils.getDisplayName(contact)));
        }

        CurrentChatEntity conversation = FtCenterController
                .getInstance().center.getDbCenter().cchatDb().searchCChat(contact.getObjectId());
        if (conversation != null) {
            if (conversation.getStatus() == 0) {
                FtCenterController
                        .getInstance().center.getDbCenter().cchatDb().updateCChat(contact.getObjectId(),
                                null, null, localChat.getCreateUtime(), null, null, null, null);
                conversation.setLastChatUtime(localChat.getCreateUtime());
            } else if (conversation.getStatus() == 3) {
                FtCenterController
                        .getInstance().center.getDbCenter().cchatDb().updateCChat(contact.getObjectId(),
                                localChat.getLocalId(), null, localChat.getCreateUtime(), null, localChat.getContentType(), localChat.getContent(), null);
                conversation.setLastChatUtime(localChat.getCreateUtime());
                conversation.setLocalId(localChat.getLocalId());
                conversation.setContentType(localChat.getContentType());
                conversation.setContent(localChat.getContent());
            } else {
                FtCenterController
                        .getInstance().center.getDbCenter().cchatDb().updateCChat(contact.getObjectId(),
                                localChat.getLocalId(), null, localChat.getCreateUtime(), 4, localChat.getContentType(), localChat.getContent(), null);
                conversation.setLastChatUtime(localChat.getCreateUtime());
                conversation.setContentType(localChat.getContentType());
                conversation.setStatus(4);
                conversation.setContent(localChat.getContent());
                conversation.setLocalId(localChat.getLocalId());
            }
        } else {
            // A new conversation gets type 0 and zero top and ignore flags, while
            // insertFriendAddedChat copies those flags from the contact.
            conversation = FtCenterController
                    .getInstance().center.getDbCenter().cchatDb().insertCChat(contact.getObjectId(), 0,
                            0, 0, localChat.getLocalId(), 0, localChat.getCreateUtime(), 4, localChat.getContentType(), localChat.getContent(), "");
        }
        MyApplication.getMainHandler().post(
                new ChatUpdateRunnable(this, localChat, conversation, contact));
    }

    /**
     * The head photo id is read before the request so the callback can tell whether the deleted
     * image was the head photo.
     */
    public void deletePhoto2(ContactEntity contact, long imageId) {
        long oldHeadId = contact.getHeadPhoto();
        FtCenterController
                .getInstance().center.getTaskCenter().user().deletePhoto(
                        contact.getObjectId(), imageId,
                        new DeletePhotoCallback(this,oldHeadId));
    }

    /**
     * DeletePhotoCallback passes the user id first and the image id last, so ContactUpdateRunnable
     * gets the image id as objectId, the old head id as currentId and the user id as contactId.
     */
    protected void notifyPhotoDeleted(long imageId, long oldHeadId, long uid) {
        MyApplication.getMainHandler().post(
                new ContactUpdateRunnable(this, uid, oldHeadId, imageId));
    }

    /**
     * imageId becomes PhotoErrorRunnable's objectId.
     */
    protected void notifyPhotoDeleteError(String msg, long imageId) {
        MyApplication.getMainHandler().post(
                new PhotoErrorRunnable(this, imageId, msg));
    }

    /**
     * The lookup runs on the calling thread; only the event is posted.
     */
    public void notifyContactUpdated(long objectId) {
        ContactEntity contact = FtCenterController
                .getInstance().center.getDbCenter()
                .contactDb().searchContact(objectId);
        MyApplication.getMainHandler().post(
                new ContactNotifyRunnable(this, contact));
    }
}
