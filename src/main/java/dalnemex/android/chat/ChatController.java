package dalnemex.android.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.notify.NotificationCenter;
import ft.bean.base.IdType;
import ft.bean.file.ImageBean.ImageType;
import ft.core.FtCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.entity.chat.content.AudioChatEntity;
import ft.core.entity.chat.content.EmojiChatEntity;
import ft.core.entity.chat.content.LocationChatEntity;
import ft.core.entity.chat.content.MusicChatEntity;
import ft.core.entity.chat.content.TextChatEntity;
import ft.core.entity.chat.content.VibrationChatEntity;
import ft.core.file.FtFileCenter;
import ft.core.taskHandler.ChatHandler;
import wv.common.number.Int2;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ImageUtil;

/**
 * Every chat send, receive, forward, unread count and chat background goes through here.
 * Records and conversation rows (t_current_chat) live in the user's chat database; the unread
 * counts per conversation are also kept here, loaded from those rows on first use after sign-in.
 * Events reach the screens on the main thread.
 */
public class ChatController {

    /** Row types of the chat list (ChatAdapter): one per content type and side. */
    public static final int MSG_TYPE_OTHER = 0;
    public static final int MSG_TYPE_LOCATION_ANY = 1;
    public static final int MSG_TYPE_TEXT_SELF = 2;
    public static final int MSG_TYPE_TEXT_OTHER = 3;
    public static final int MSG_TYPE_IMAGE_SELF = 4;
    public static final int MSG_TYPE_IMAGE_OTHER = 5;
    public static final int MSG_TYPE_EMOJI_SELF = 6;
    public static final int MSG_TYPE_EMOJI_OTHER = 7;
    public static final int MSG_TYPE_AUDIO_SELF = 8;
    public static final int MSG_TYPE_AUDIO_OTHER = 9;
    public static final int MSG_TYPE_VIBRATION_SELF = 10;
    public static final int MSG_TYPE_VIBRATION_OTHER = 11;
    public static final int MSG_TYPE_MUSIC_SELF = 12;
    public static final int MSG_TYPE_MUSIC_OTHER = 13;
    public static final int MSG_TYPE_LOCATION_SELF = 14;
    public static final int MSG_TYPE_LOCATION_OTHER = 15;
    /** Number of row types. */
    public static int counter = 16;
    /** Widths of chat bubbles on a 750 px wide screen: text, and media. */
    public static int maxWidth = 460;
    public static int maxHeight = 400;

    /** Conversation row status: a draft is being edited (kept until the chat is left). */
    private static final int STATUS_DRAFT = 0;
    private static final int STATUS_SENDING = 1;
    private static final int STATUS_DONE = 4;
    /** The sender type of a message sent without a chosen face (as ChatActivity starts with). */
    private static final long SENDER_TYPE = 3;
    private static final int IMAGE_WIDTH = 1280;
    private static final int IMAGE_HEIGHT = 960;

    private static ChatController instance;

    private final Map<Long, Integer> unread = new HashMap<Long, Integer>();
    private boolean unreadLoaded;

    public static synchronized ChatController getInstance() {
        if (instance == null) {
            instance = new ChatController();
        }
        return instance;
    }

    private static FtCenter center() {
        return FtCenterController.getInstance().center;
    }

    private static void post(Runnable runnable) {
        Handler handler = MyApplication.getMainHandler();
        handler.post(runnable);
    }

    /** Row type for a record: content type 1-7 and 51 by side, 9 the recruit notice, others notices. */
    public int getMessageType(int isMy, int contentType) {
        boolean self = isMy == 1;
        switch (contentType) {
            case 1:
                return self ? MSG_TYPE_TEXT_SELF : MSG_TYPE_TEXT_OTHER;
            case 2:
                return self ? MSG_TYPE_IMAGE_SELF : MSG_TYPE_IMAGE_OTHER;
            case 3:
                return self ? MSG_TYPE_AUDIO_SELF : MSG_TYPE_AUDIO_OTHER;
            case 5:
                return self ? MSG_TYPE_EMOJI_SELF : MSG_TYPE_EMOJI_OTHER;
            case 6:
                return self ? MSG_TYPE_VIBRATION_SELF : MSG_TYPE_VIBRATION_OTHER;
            case 7:
                return self ? MSG_TYPE_MUSIC_SELF : MSG_TYPE_MUSIC_OTHER;
            case 51:
                return self ? MSG_TYPE_LOCATION_SELF : MSG_TYPE_LOCATION_OTHER;
            case 9:
                return MSG_TYPE_LOCATION_ANY;
            default:
                return MSG_TYPE_OTHER;
        }
    }

    // ---- receive ----

    /**
     * A chat the core has stored: its conversation row gets the record as its latest message and
     * one more unread (a row is made if there is none), the unread total grows, and the screens
     * hear of it (the chat list and an open chat through CHAT_CHANGED, the badge through
     * sendCount). A draft row keeps its draft status.
     */
    public void handleMessage(CurrentChatEntity currentChat, ChatRecordEntity record, boolean alert) {
        long objectId = record.getObjectId();
        // Counted before the row is written: the first count is read from the rows.
        int total = addUnread(objectId, 1);
        String preview = preview(ChatBuilder.build(record));
        FtCenter center = center();
        if (IdType.getType(objectId) == 1 && record.getIsMy() == 0 && preview != null) {
            // In a group the summary names its sender, as the chat screen writes it.
            ContactEntity sender = center.getDbCenter().contactDb().searchContact(record.getFromUid());
            if (sender != null) {
                preview = sender.getNickname() + ":" + preview;
            }
        }
        if (currentChat != null) {
            center.getDbCenter().cchatDb().updateCChat(objectId, record.getLocalId(), -1, record.getCreateUtime(),
                    currentChat.getStatus() == STATUS_DRAFT ? null : STATUS_DONE, record.getContentType(), preview,
                    null);
        } else {
            ContactEntity contact = center.getDbCenter().contactDb().searchContact(objectId);
            center.getDbCenter().cchatDb().insertCChat(objectId, IdType.getType(objectId),
                    contact != null ? contact.getIsTop() : 0, contact != null ? contact.getIsIgnore() : 0,
                    record.getLocalId(), 1, record.getCreateUtime(), STATUS_DONE, record.getContentType(),
                    preview, "");
        }
        CurrentChatEntity updated = center.getDbCenter().cchatDb().searchCChat(objectId);
        post(new ReceiveChatNotifyRunnable(this, record, updated));
        post(new ChatSoundRunnable(this, total));
    }

    /** Text shown for a record in the conversation list. */
    private static String preview(ChatRecordEntity record) {
        if (record == null) {
            return null;
        }
        Context context = MyApplication.appContext;
        switch (record.getContentType()) {
            case 1:
                return record.getContentText();
            case 2:
                return context.getString(R.string.photo);
            case 3:
                return context.getString(R.string.voice);
            case 5:
                return context.getString(R.string.emoji);
            case 6:
                return context.getString(R.string.vibration);
            case 7:
                return context.getString(R.string.music);
            case 51:
                return context.getString(R.string.location);
            default:
                return record.getContent();
        }
    }

    // ---- unread state ----

    private synchronized Map<Long, Integer> unread() {
        FtCenter center = center();
        // Read once the signed-in user's chat store is open.
        if (!unreadLoaded && center.getDbCenter().cchatDb() != null) {
            unread.clear();
            for (Object o : center.getDbCenter().cchatDb().searchAllCChats()) {
                CurrentChatEntity chat = (CurrentChatEntity) o;
                if (chat.getUnReadCount() > 0) {
                    unread.put(chat.getObjectId(), chat.getUnReadCount());
                }
            }
            unreadLoaded = true;
        }
        return unread;
    }

    private int total() {
        int total = 0;
        for (int count : unread().values()) {
            total += count;
        }
        return total;
    }

    /** Adds count unread messages to a conversation; returns the new unread total. */
    public synchronized int addUnread(long objectId, int count) {
        Integer old = unread().get(objectId);
        unread().put(objectId, (old == null ? 0 : old) + count);
        return total();
    }

    /** Drops a conversation's unread messages; returns the new unread total. */
    public synchronized int removeUnread(long objectId) {
        unread().remove(objectId);
        return total();
    }

    public static int getUnreadCount(long objectId) {
        synchronized (getInstance()) {
            Integer count = getInstance().unread().get(objectId);
            return count == null ? 0 : count;
        }
    }

    /** The conversation is open: no unread messages, its notification goes, the badge follows. */
    public void markChatRead(ContactEntity contact) {
        long objectId = contact.getObjectId();
        center().getDbCenter().cchatDb().updateCChat(objectId, null, 0, null, null, null, null, null);
        int total = removeUnread(objectId);
        post(new ChatSoundRunnable(this, total));
        Intent intent = new Intent("dalnemex.android.detele.notification");
        intent.putExtra("objectId", objectId);
        MyApplication.appContext.sendBroadcast(intent);
    }

    /** Forgets every unread count (all read, or signed out): badge 0 and no notifications. */
    public void clearUnreadState() {
        synchronized (this) {
            unread.clear();
            unreadLoaded = false;
        }
        ((NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        post(new ChatResetRunnable(this));
    }

    // ---- conversations ----

    /**
     * Writes a conversation row: latest local id and time (null keeps them), status, summary and
     * draft (null keeps them). The row is made if missing. With notify the chat list hears of it.
     */
    public void updateChat(long objectId, Long localId, Integer time, int status, String content, String editContent,
            boolean notify) {
        FtCenter center = center();
        CurrentChatEntity chat = center.getDbCenter().cchatDb().searchCChat(objectId);
        if (chat != null) {
            center.getDbCenter().cchatDb().updateCChat(objectId, localId, null, time, status, null, content,
                    editContent);
        } else {
            ContactEntity contact = center.getDbCenter().contactDb().searchContact(objectId);
            center.getDbCenter().cchatDb().insertCChat(objectId, IdType.getType(objectId),
                    contact != null ? contact.getIsTop() : 0, contact != null ? contact.getIsIgnore() : 0,
                    localId != null ? localId : 0, 0, time != null ? time : 0, status, 0,
                    content != null ? content : "", editContent != null ? editContent : "");
        }
        if (notify) {
            // No record: the chat list reloads, an open chat adds nothing.
            post(new ReceiveChatNotifyRunnable(this, null, center.getDbCenter().cchatDb().searchCChat(objectId)));
        }
    }

    /** Deletes a conversation's messages (the row stays, emptied); an open chat clears its list. */
    public static void deleteChat(long objectId) {
        FtCenter center = center();
        center.getDbCenter().chatDb().deleteChatsOId(objectId);
        center.getDbCenter().cchatDb().updateCChat(objectId, null, 0, null, STATUS_DONE, null, "", "");
        getInstance().removeUnread(objectId);
        post(() -> NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_CLEARED, objectId, true, true));
    }

    /** Deletes every message and conversation of the signed-in user. */
    public void clearAllChats() {
        FtCenter center = center();
        center.getDbCenter().chatDb().deleteAllChats();
        center.getDbCenter().cchatDb().deleteAllCChats();
        clearUnreadState();
    }

    // ---- send ----

    /**
     * Sends a record already stored (and shown) by the chat screen, by its content type; file is
     * the image, snapshot or audio file to upload. The result comes back through the core's send
     * listener (CHAT_SEND_STATE).
     */
    public void dispatchByType(ChatRecordEntity record, int chatType, File file, long objectId) {
        ChatRecordEntity chat = ChatBuilder.build(record);
        if (chat == null) {
            return;
        }
        ChatHandler handler = center().getTaskCenter().chat();
        long localId = chat.getLocalId();
        long senderType = chat.getPhotoPackageId();
        long headPhoto = chat.getPhotoId();
        switch (chatType) {
            case 1:
                handler.sendTextChat(localId, objectId, senderType, headPhoto, ((TextChatEntity) chat).getRelateUids(),
                        chat.getContentText(), null, 0);
                break;
            case 2:
                handler.sendImageChat(localId, objectId, senderType, headPhoto, file, null, null, 0);
                break;
            case 3:
                handler.sendAudioChat(localId, objectId, senderType, headPhoto, file,
                        ((AudioChatEntity) chat).getMediaLength(), null, 0);
                break;
            case 5:
                EmojiChatEntity emoji = (EmojiChatEntity) chat;
                handler.sendEmojiChat(localId, objectId, senderType, headPhoto, emoji.getImageId(),
                        emoji.getPackageId(), null, 0);
                break;
            case 6:
                VibrationChatEntity vibration = (VibrationChatEntity) chat;
                handler.sendVibrationChat(localId, objectId, senderType, headPhoto, vibration.getData(),
                        vibration.getMediaLength(), null, 0);
                break;
            case 7:
                MusicChatEntity music = (MusicChatEntity) chat;
                handler.sendMusicChat(localId, objectId, senderType, headPhoto, music.getData(),
                        music.getMediaLength(), music.getMusicType(), null, 0);
                break;
            case 51:
                LocationChatEntity location = (LocationChatEntity) chat;
                handler.sendLocationChat(localId, objectId, senderType, headPhoto, file, location.getAddress(),
                        location.getLat(), location.getLng(), null, 0);
                break;
            default:
                break;
        }
    }

    private long myUid() {
        return FtCenterController.getInstance().getFtInfo().getUid();
    }

    private long myHeadPhoto() {
        return FtCenterController.getInstance().getFtInfo().getHeadPhoto();
    }

    /** After a forward: the row of the target conversation, then its send. */
    private void forwarded(ChatRecordEntity record, long objectId, String summary, File file, int chatType) {
        updateChat(objectId, record.getLocalId(), record.getCreateUtime(), STATUS_SENDING, summary, "", true);
        dispatchByType(record, chatType, file, objectId);
    }

    /** Forwards a text to a conversation. */
    public void sendTextChat2(String text, long objectId) {
        ChatRecordEntity record = center().getDbCenter().chatDb().insertTextChat(objectId, myUid(), SENDER_TYPE,
                myHeadPhoto(), text, null);
        post(new ChatRecordNotifyRunnable(this, objectId, record));
        forwarded(record, objectId, text, null, 1);
    }

    /** Forwards the image file at path (of the given size) to a conversation, as a new JPEG. */
    public void sendImageChat2(String path, ImageType type, long objectId) {
        FtFileCenter files = center().getFileCenter();
        String name = FtFileCenter.createFileName();
        File file = new File(files.getChatImageFolder(), name + ".jpg");
        ImageUtil.compressImage(path, file, IMAGE_WIDTH, IMAGE_HEIGHT, ImageUtil.COMPRESS_QUALITY);
        Int2 size = ImageUtil.getImageSize(file.getAbsolutePath());
        ChatRecordEntity record = center().getDbCenter().chatDb().insertImageChat(objectId, myUid(), SENDER_TYPE,
                myHeadPhoto(), size.x, size.y, name);
        post(new ChatRecordUpdateRunnable(this, objectId, record));
        forwarded(record, objectId, MyApplication.appContext.getString(R.string.photo), file, 2);
    }

    /** Forwards a sticker, given as "packageId,imageId,width,height". */
    public void sendEmojiChat2(long objectId, String text) {
        String[] parts = text.split(",");
        ChatRecordEntity record = center().getDbCenter().chatDb().insertEmojiChat(objectId, myUid(), SENDER_TYPE,
                myHeadPhoto(), Long.parseLong(parts[1]), Long.parseLong(parts[0]), Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]));
        post(new ChatRecordRefreshRunnable(this, objectId, record));
        forwarded(record, objectId, MyApplication.appContext.getString(R.string.emoji), null, 5);
    }

    // ---- background ----

    /** Uploads the picture at path as the chat's background. */
    public void setBackground(long objectId, String path) {
        center().getTaskCenter().chat().updateBackgroundImg(objectId, new File(path), new UpdateBackgroundCallback(this));
    }

    /** Back to the default background (no picture). */
    public void resetBackground(long objectId) {
        center().getTaskCenter().chat().updateBackgroundImg(objectId, null, new BackgroundImgCallback(this));
    }

    /** The background upload succeeded: screens get the new picture id. */
    public void postChatUpdate(long objectId, String backgroundImgId) {
        post(new NotifyStateRunnable(this, objectId, backgroundImgId));
    }

    /** The background upload failed: screens hear so, and the message is shown. */
    public void postChatRemove(long objectId, String message) {
        post(new ShowMessageTaskRunnable(this, objectId, message));
    }
}
