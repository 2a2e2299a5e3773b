package app.notify;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's observer hub: screens register a NotificationListener for an event id and any part of
 * the app posts that id with its arguments. A post is delivered on the posting thread, in the
 * order the observers were added; the UI posts from its main handler.
 *
 * The UI names several events twice, once where it posts and once where it listens. Each line
 * "a = B" below gives such a second name the value of the first, so both sides meet.
 */
public class NotificationCenter {

    public static final int TOKEN_READY = 1;
    public static final int tokenReady = TOKEN_READY;
    public static final int centerReady = TOKEN_READY;
    public static final int ftCenterReady = TOKEN_READY;
    public static final int DB_READY = TOKEN_READY;
    public static final int SESSION_READY = TOKEN_READY;
    public static final int DATA_LOADED = TOKEN_READY;
    public static final int NOTIFY_ID = TOKEN_READY;
    public static final int LOGIN_SUCCESS = TOKEN_READY;
    public static final int LOGIN_FINISHED = TOKEN_READY;
    public static final int NOTIFY_ACCOUNT_LOADED = TOKEN_READY;
    public static final int REFRESH = TOKEN_READY;
    public static final int RECEIVE_MESSAGE = 2;
    public static final int CHAT_CHANGED = RECEIVE_MESSAGE;
    public static final int EVENT_CHAT_ADDED = RECEIVE_MESSAGE;
    public static final int CHAT_INSERTED = 3;
    public static final int CHAT_RECORD_CHANGED = CHAT_INSERTED;
    public static final int CHAT_STATUS_CHANGED = 4;
    public static final int CHAT_SEND_STATE = CHAT_STATUS_CHANGED;
    public static final int CONTACT_UPDATED = 5;
    public static final int CONTACT_UPDATE_NOTIFY = CONTACT_UPDATED;
    public static final int GROUP_INFO_UPDATED = CONTACT_UPDATED;
    public static final int GROUP_UPDATED = CONTACT_UPDATED;
    public static final int EVENT_CONTACT_CHANGED = 6;
    public static final int contactUpdated = EVENT_CONTACT_CHANGED;
    public static final int CONTACT_CHANGED = EVENT_CONTACT_CHANGED;
    public static final int CONTACT_LEVEL_CHANGED = EVENT_CONTACT_CHANGED;
    public static final int INTIMACY_CHANGED = EVENT_CONTACT_CHANGED;
    public static final int GROUP_SETTINGS_CHANGED = EVENT_CONTACT_CHANGED;
    public static final int FRIEND_DELETED = 7;
    public static final int EVENT_CHAT_UPDATED = FRIEND_DELETED;
    public static final int friendDeleted = FRIEND_DELETED;
    public static final int contactDeleted = FRIEND_DELETED;
    public static final int contactRemoved = FRIEND_DELETED;
    public static final int CHAT_DELETED = 80;
    public static final int CHAT_CLEARED = CHAT_DELETED;
    public static final int CONTACT_RELOAD = 8;
    public static final int friendListReloaded = CONTACT_RELOAD;
    public static final int contactsReloaded = CONTACT_RELOAD;
    public static final int EVENT_CONTACT_LIST_CHANGED = 9;
    public static final int friendListChanged = EVENT_CONTACT_LIST_CHANGED;
    public static final int EVENT_FRIEND_REQUEST_RESULT = 10;
    public static final int FRIEND_INFO_RESULT = EVENT_FRIEND_REQUEST_RESULT;
    public static final int FRIEND_OPERATION = EVENT_FRIEND_REQUEST_RESULT;
    public static final int FRIEND_FOLLOWED = EVENT_FRIEND_REQUEST_RESULT;
    public static final int EVENT_MOBILE_FRIENDS_RESULT = 11;
    public static final int addFriendByMobileResult = EVENT_MOBILE_FRIENDS_RESULT;
    public static final int UNREAD_COUNT_NOTIFY = 12;
    public static final int UNREAD_UPDATED = UNREAD_COUNT_NOTIFY;
    public static final int mailUnreadChanged = UNREAD_COUNT_NOTIFY;
    public static final int mailUnreadCountChanged = UNREAD_COUNT_NOTIFY;
    public static final int EVENT_DYNAMIC_UNREAD_CHANGED = UNREAD_COUNT_NOTIFY;
    public static final int TAG_NUM_UPDATED = 13;
    public static final int EVENT_UNREAD_CHANGED = TAG_NUM_UPDATED;
    public static final int UNREAD_COUNT = TAG_NUM_UPDATED;
    public static final int sendCount = TAG_NUM_UPDATED;
    public static final int POSTS_LOADED = 14;
    public static final int TOPIC_VIEWED_NOTIFY = POSTS_LOADED;
    public static final int POST_COUNT_UPDATE = 15;
    public static final int TOPIC_COUNT_NOTIFY = POST_COUNT_UPDATE;
    public static final int TOPIC_COMMENT_COUNT = POST_COUNT_UPDATE;
    public static final int topicCommentChanged = POST_COUNT_UPDATE;
    public static final int topicPostCountChanged = POST_COUNT_UPDATE;
    public static final int PRAISE_RESULT_NOTIFY = 16;
    public static final int TOPIC_LIKE_COUNT = PRAISE_RESULT_NOTIFY;
    public static final int topicPraiseChanged = PRAISE_RESULT_NOTIFY;
    public static final int topicPraised = PRAISE_RESULT_NOTIFY;
    public static final int PRAISE_CHANGED = PRAISE_RESULT_NOTIFY;
    public static final int TOPIC_DELETE_RESULT = 17;
    public static final int TOPIC_DELETED = TOPIC_DELETE_RESULT;
    public static final int topicRemoved = TOPIC_DELETE_RESULT;
    public static final int POST_DELETE_RESULT = 18;
    public static final int POST_DELETED = POST_DELETE_RESULT;
    public static final int TOPIC_SEND_STATE = 19;
    public static final int TOPIC_STATUS_CHANGED = TOPIC_SEND_STATE;
    public static final int topicStatusChanged = TOPIC_SEND_STATE;
    public static final int POST_SEND_STATE = 20;
    public static final int POST_UPDATED = POST_SEND_STATE;
    public static final int TOPIC_POSTED_NOTIFY = 21;
    public static final int NOTIFY_IMAGE_TOPIC_CREATED = TOPIC_POSTED_NOTIFY;
    public static final int SEND_STATE_NOTIFY = 22;
    public static final int PRAISE_COUNT_CHANGED = SEND_STATE_NOTIFY;
    public static final int CHAT_ID_NOTIFY = 23;
    public static final int LEAVE_GROUP_RESULT = CHAT_ID_NOTIFY;
    public static final int OPERATION_RESULT = CHAT_ID_NOTIFY;
    public static final int CHAT_PRAISE_NOTIFY = 24;
    public static final int MEMBER_REMOVED = CHAT_PRAISE_NOTIFY;
    public static final int MEMBERS_ADDED = 25;
    public static final int GROUP_MEMBERS_ADDED = MEMBERS_ADDED;
    public static final int GROUP_DELETED = 26;
    public static final int GROUP_CHANGED = GROUP_DELETED;
    public static final int CHAT_REMOVED = 27;
    public static final int GROUP_MEMBERS_CHANGED = CHAT_REMOVED;
    public static final int CHAT_FORBIDDEN = CHAT_REMOVED;
    public static final int PHOTO_UPDATED = 28;
    public static final int PHOTO_UPLOADED = PHOTO_UPDATED;
    public static final int headPhotoUploaded = PHOTO_UPDATED;
    public static final int NICKNAME_UPDATED = PHOTO_UPDATED;
    public static final int PHOTO_DELETED = 29;
    public static final int EVENT_CHAT_LOADING = PHOTO_DELETED;
    public static final int BACKGROUND_CHANGED = 30;
    public static final int chatBackgroundChanged = BACKGROUND_CHANGED;
    public static final int BACKGROUND_DELETED = BACKGROUND_CHANGED;
    public static final int CHAT_OPERATION_RESULT = BACKGROUND_CHANGED;
    public static final int SEND_MESSAGE = 31;
    public static final int musicSendNotifyId = SEND_MESSAGE;
    public static final int VIBRATE_PATTERN = SEND_MESSAGE;
    public static final int LOCATION_SHARE = SEND_MESSAGE;
    public static final int musicNotifyId = 32;
    public static final int PIANO_KEY_PRESSED = musicNotifyId;
    public static final int vibratorPointAdded = 33;
    public static final int PROGRESS_TICK = vibratorPointAdded;
    public static final int vibratorProgressChanged = 34;
    public static final int VIBRATOR_TICK = vibratorProgressChanged;
    public static final int recordProgressChanged = 35;
    public static final int RECORD_AMPLITUDE = recordProgressChanged;
    public static final int RECORD_REQUEST_STOP = 36;
    public static final int RECORD_TIME_LIMIT_REACHED = RECORD_REQUEST_STOP;
    public static final int AUDIO_PROGRESS = 37;
    public static final int PLAYBACK_PROGRESS = AUDIO_PROGRESS;
    public static final int AUDIO_STATE_CHANGED = 38;
    public static final int PLAYBACK_STOPPED = AUDIO_STATE_CHANGED;
    public static final int AUDIO_ROUTE_CHANGED = 39;
    public static final int EARPIECE_MODE_CHANGED = AUDIO_ROUTE_CHANGED;
    public static final int PREVIEW_IMAGE = 40;
    public static final int PHOTO_HOLD = PREVIEW_IMAGE;
    public static final int OPEN_LOCATION = 41;
    public static final int EVENT_SEND_LOCATION = OPEN_LOCATION;
    public static final int LOCATION_RESULT = 42;
    public static final int TYPE_CHANGED = LOCATION_RESULT;
    public static final int TRIBE_LORD_CHANGED = 43;
    public static final int TRIBE_UPDATED = TRIBE_LORD_CHANGED;
    public static final int popupDialog = TRIBE_LORD_CHANGED;

    // Events that go under one name only.
    public static final int CHAT_LIST_RELOAD = 45;
    public static final int DATA_REFRESH = 47;
    public static final int EMOJI_UPLOADED = 48;
    public static final int EVENT_CONTACT_ADDED = 49;
    public static final int EVENT_SEND_CARD = 50;
    public static final int EVENT_SEND_FILE = 51;
    public static final int EVENT_SEND_VOICE = 52;
    public static final int EVENT_UNREAD_CLEARED = 53;
    public static final int GET_GROUP_FAILED = 54;
    public static final int GROUP_CHECKED = 55;
    public static final int GROUP_CREATED = 56;
    public static final int HIDE_ADD_PANEL = 57;
    public static final int LOGIN_RESULT = 58;
    public static final int LOGIN_STATUS_CHANGED = 59;
    public static final int MUSIC_STATE = 60;
    public static final int NOTIFICATION_ID = 62;
    public static final int PLAY_MODE_CHANGED = 63;
    public static final int RECORD_FINISHED = 64;
    public static final int SHOW_LOADING = 65;
    public static final int SHOW_VIBRATOR = 66;
    public static final int SOUND_STATE_CHANGED = 67;
    public static final int STATE_CHANGED = 68;
    public static final int SWITCH_PAGE = 69;
    public static final int SYNC_FINISHED = 70;
    public static final int TOGGLE_EXPRESSION = 71;
    public static final int TRIBE_RELOAD = 72;
    public static final int VIBRATION_PROGRESS = 73;
    public static final int cacheCleared = 74;
    public static final int confirmDialog = 75;
    public static final int settingBadgeCleared = 76;
    public static final int tipDismissed = 77;
    public static final int userDetail = 78;
    public static final int userInfoChanged = 79;

    private static final NotificationCenter INSTANCE = new NotificationCenter();

    private final Map<Integer, List<NotificationListener>> observers = new HashMap<Integer, List<NotificationListener>>();
    /** Ids cancelled while they are being delivered. */
    private final Set<Integer> cancelled = new HashSet<Integer>();

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    /**
     * An observer added twice for one id still gets each post once.
     */
    public synchronized void addObserver(NotificationListener observer, int id) {
        List<NotificationListener> list = observers.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<NotificationListener>();
            observers.put(id, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationListener observer, int id) {
        List<NotificationListener> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
            if (list.isEmpty()) {
                observers.remove(id);
            }
        }
    }

    /**
     * Observers added or removed by a callback take effect from the next post.
     */
    public void postNotification(int id, Object... args) {
        List<NotificationListener> list;
        synchronized (this) {
            list = observers.get(id);
            cancelled.remove(id);
        }
        if (list == null) {
            return;
        }
        for (NotificationListener observer : list) {
            synchronized (this) {
                if (cancelled.remove(id)) {
                    return;
                }
            }
            observer.didReceivedNotification(id, args);
        }
    }

    public void post(int id, Object... args) {
        postNotification(id, args);
    }

    public void notify(int id, Object... args) {
        postNotification(id, args);
    }

    public void postNotificationName(int id, Object... args) {
        postNotification(id, args);
    }

    /**
     * Stops the post of id now being delivered: the observers not yet reached do not get it.
     */
    public synchronized void cancel(int id) {
        cancelled.add(id);
    }
}
