/*
 * Registration and teardown come in pairs: onCreate hooks the removal receiver and the
 * CHAT_CHANGED observer and creates the base channel, and onDestroy undoes both hooks.
 * didReceivedNotification reads the settings again on every message, so a changed switch applies
 * from the next message on. notificationId links the pieces of one conversation: it is the id
 * under which the notification is posted and cancelled, and the request code of its PendingIntent.
 */
package dalnemex.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;

import dalnemex.android.R;
import dalnemex.android.activity.MainActivity;
import dalnemex.android.broadcast.MessageListener;
import dalnemex.android.broadcast.MessageReceiver;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.tool.ImageUtils;

/**
 * Runs while the main screen lives: each received message (CHAT_CHANGED) becomes a notification
 * of its conversation, as the new-message settings say (receive, show detail, sound, vibrate);
 * a muted conversation gets none. The broadcast "dalnemex.android.detele.notification" (extra
 * objectId) removes that conversation's notification. Tapping one opens the chat via MainActivity.
 */
public class NoticationService extends Service implements NotificationListener, MessageListener {

    /**
     * Package-visible so other code can build the removal broadcast; the filter in onCreate
     * matches exactly this action string.
     */
    static final String ACTION_DELETE = "dalnemex.android.detele.notification";
    private static final String CHANNEL = "messages";

    private MessageReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new MessageReceiver();
        receiver.setListener(this);
        // With RECEIVER_NOT_EXPORTED, other apps' broadcasts are not delivered here, so only
        // broadcasts from this app can clear a notification.
        registerReceiver(receiver, new IntentFilter(ACTION_DELETE), Context.RECEIVER_NOT_EXPORTED);
        // Paired with removeObserver in onDestroy; without that removal the center would keep
        // calling a destroyed service.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.CHAT_CHANGED);
        if (Build.VERSION.SDK_INT >= 26) {
            // The base channel is used when both sound and vibrate are on; a new channel does not
            // vibrate unless told to.
            NotificationChannel channel = new NotificationChannel(CHANNEL,
                    getString(R.string.setting_message_notification), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);
            manager().createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After being killed, the system recreates a sticky service with a null intent, which is
        // harmless because the intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CHAT_CHANGED);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private NotificationManager manager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** One notification per conversation. */
    static int notificationId(long objectId) {
        // Folds the 64-bit id into an int the way Long.hashCode does: 5 gives 5, and 0x100000002
        // gives 1 ^ 2 = 3.
        return (int) (objectId ^ (objectId >>> 32));
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // The observer expects args[0] to be the new record and args[1] its conversation, which
        // may be null; any other types make these casts throw ClassCastException.
        ChatRecordEntity record = (ChatRecordEntity) args[0];
        CurrentChatEntity chat = (CurrentChatEntity) args[1];
        SharedPrefs prefs = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, this);
        // Nothing is shown for a null record, for the user's own message (isMy 1), when receiving
        // is switched off, or when the conversation is muted (isIgnore not 0).
        if (record == null || record.getIsMy() == 1 || !prefs.getBoolean("reciveNotification", true)
                || (chat != null && chat.getIsIgnore() != 0)) {
            return;
        }
        long objectId = record.getObjectId();
        ContactEntity contact = FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(objectId);
        String title = contact != null ? ImageUtils.getDisplayName(contact)
                : getApplicationInfo().loadLabel(getPackageManager()).toString();
        // The message text is shown only if detail is on and the conversation has content;
        // otherwise a fixed line hides what was said.
        String text = prefs.getBoolean("showMessageDetail", true) && chat != null && chat.getContent() != null
                ? chat.getContent() : getString(R.string.setting_message_notification);

        Intent open = new Intent(this, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        open.putExtra("objectId", objectId);
        open.putExtra("typeId", objectId);
        open.putExtra("isDetail", true);
        if (chat != null && chat.getStatus() == 0) {
            open.putExtra("editMessage", chat.getEditContent());
        }
        // A per-conversation request code keeps conversations from sharing one PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps in this message's extras.
        PendingIntent pending = PendingIntent.getActivity(this, notificationId(objectId), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        boolean sound = prefs.getBoolean("voice", true);
        boolean vibrate = prefs.getBoolean("shock", true);
        // These bits only act below API 26; from 26 on, the channel picked below decides sound and
        // vibration.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, channelFor(sound, vibrate))
                : new Notification.Builder(this);
        // Create time is in seconds: 1500 becomes 1,500,000 ms.
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text)
                .setContentIntent(pending).setAutoCancel(true).setDefaults(defaults)
                .setWhen(record.getCreateUtime() * 1000L);
        manager().notify(notificationId(objectId), builder.build());
    }

    /** Channel matching the sound/vibrate settings; only used on API 26 and later. */
    private String channelFor(boolean sound, boolean vibrate) {
        if (sound && vibrate) {
            return CHANNEL;
        }
        // The id names the one switch that is on: sound only gives "messages_sound", vibrate only
        // gives "messages_vibrate", and neither gives "messages_silent".
        String id = CHANNEL + (sound ? "_sound" : vibrate ? "_vibrate" : "_silent");
        NotificationChannel channel = new NotificationChannel(id,
                getString(R.string.setting_message_notification), NotificationManager.IMPORTANCE_DEFAULT);
        if (!sound) {
            channel.setSound(null, null);
        }
        channel.enableVibration(vibrate);
        manager().createNotificationChannel(channel);
        return id;
    }

    @Override
    public void onMessage(Intent intent) {
        // -1 marks a broadcast without objectId, which cancels nothing.
        long objectId = intent.getLongExtra("objectId", -1);
        if (objectId != -1) {
            manager().cancel(notificationId(objectId));
        }
    }
}
