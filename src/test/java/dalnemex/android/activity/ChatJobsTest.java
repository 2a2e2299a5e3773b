/*
 * Runs chat scenarios end to end against StandInApp.server. Each test registers fresh accounts
 * through AccountJobsTest.newUser and befriends the earlier account from the one registered last.
 * Where needed, it opens their chat with openChat the way the profile does. Actions go through the
 * real views and dialogs, while AppDriver runs the main looper as background threads talk to the
 * server. Results are checked on three sides: what the screens show, the local stores under
 * FtCenterController, and the records StandInRecord reads from the server. pointAtStandIn runs
 * before each test so that HttpApiUrl aims at the addresses ServerAddresses holds.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.chat.AttachMenu;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.component.TitleBar;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.net.ServerAddresses;
import ft.common.HttpApiUrl;
import ft.core.entity.base.ContactEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Single chat and the main screen's message list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatJobsTest {

    @Before
    public void pointAtStandIn() {
        // HttpApiUrl is set through static calls, so the three addresses are set again before each
        // test, ahead of any request the app makes.
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /** Makes uid a friend of the signed-in user; returns the contact. */
    static ContactEntity befriend(long uid) throws Exception {
        // The request completes on background threads. The loop polls the contact store every 100
        // ms of looper time, for up to 10 s, until the contact exists with a level of at least 2.
        // After a timeout, a contact with a lower level is still returned; only a missing one
        // fails.
        FriendInfoController.getInstance().addFriend2(11, uid);
        ContactEntity contact = null;
        long end = System.currentTimeMillis() + 10000;
        while ((contact == null || contact.getLevel() < 2) && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
            contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(uid);
        }
        assertNotNull("adding friend " + uid + " failed", contact);
        return contact;
    }

    /** The chat screen with a contact, opened as the profile's chat button opens it. */
    static ChatActivity openChat(ContactEntity contact) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // The contact goes in as a Serializable extra under contact, the key ActivitiesTest also
        // fills for ChatActivity.
        intent.putExtra("contact", contact);
        return (ChatActivity) AppDriver.open(intent);
    }

    /**
     * Send a text; the other user receives it, it heads their message list,
     * opening it shows the text, deleting the conversation empties the list.
     */
    @Test
    public void textSentReachesTheOtherUsersListAndChat() throws Exception {
        // Two accounts register in turn; the second, me, befriends the first and sends the text.
        long other = AccountJobsTest.newUser("13900000301");
        long me = AccountJobsTest.newUser("13900000302");
        ChatActivity chat = openChat(befriend(other));
        chat.inputView.setText("hello from 302");
        chat.inputView.getItemView("send", false).performClick();
        AppDriver.settle(1500);
        // The input bar's send button must have emptied the field once the text went out.
        assertEquals("", chat.inputView.getText().toString());
        assertTrue(AppDriver.visibleTexts(chat).toString(), AppDriver.visibleTexts(chat).contains("hello from 302"));

        // Sign-out waits for the session's pending replies, so the receiver can sign in by SMS
        // code and land on the main screen.
        AppDriver.signOut();
        AccountJobsTest.assertScreen(MainActivity.class, AccountJobsTest.bySmsCode(0, "13900000301"));
        MainActivity main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class));
        ListView list = (ListView) main.findViewById(R.id.listView_message);
        long end = System.currentTimeMillis() + 10000;
        // The message arrives over the sync channel, so the list is polled for up to 10 s; if the
        // text never shows, the assert below reports an empty list.
        while (!AppDriver.visibleTexts(main).contains("hello from 302") && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("the message list stays empty", list.getCount() > 0);
        MessageItemView row = (MessageItemView) list.getAdapter().getItem(0);
        // The first row's sequence id must be the sender's uid, so the conversation with me heads
        // the list.
        assertEquals(me, row.getSequenceId());
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("hello from 302"));
        // A click at position 0 with no view runs the list's item listener, which must start
        // ChatActivity for that conversation.
        list.performItemClick(null, 0, 0);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        ChatActivity received = (ChatActivity) AppDriver.open(next);
        assertTrue(AppDriver.visibleTexts(received).toString(),
                AppDriver.visibleTexts(received).contains("hello from 302"));

        // Long-press the conversation, delete it: the list is empty, and so is the store.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The delete option is the menu's last entry, so its index is count minus 1, e.g. 2 in a
        // three-item menu.
        int delete = menu.getAdapter().getCount() - 1;
        menu.performItemClick(null, delete, delete);
        assertEquals(0, list.getAdapter().getCount());
        // searchCChat(me) gives null only once the conversation is gone from the local store as
        // well as from the list.
        assertNull(FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(me));
    }

    /**
     * A text forwarded into the open chat, resent from its row, goes again as a text; the attach
     * menu's send-files icon asks for a file.
     */
    @Test
    public void resentTextStaysATextAndSendFilesAsksForAFile() throws Exception {
        long other = AccountJobsTest.newUser("13900000346");
        AccountJobsTest.newUser("13900000347");
        ChatActivity chat = openChat(befriend(other));
        // Sent through the controller instead of the input bar, so the row is created as the
        // forward screen creates it.
        ChatController.getInstance().sendTextChat2("once more", other); // as the forward screen sends it
        // Waits until the server holds exactly one chat to other and the chat's last row has
        // content type 1, the type the resent copy is checked for below.
        assertTrue(AppDriver.until(() -> StandInRecord.chats(StandInApp.server, other).size() == 1
                && ((ChatRecordItem) chat.chatAdapter.getItem(chat.chatAdapter.getCount() - 1)).getRecord()
                        .getContentType() == 1, 10000));
        ChatRecordItem row = (ChatRecordItem) chat.chatAdapter.getItem(chat.chatAdapter.getCount() - 1);
        // Hands the row's record to its record listener, as resending from the row does, then
        // confirms the dialog the chat raises.
        row.getRecordListener().onRecord(row.getRecord());
        chat.notifyDialog.findViewById(R.id.ok).performClick();
        assertTrue(AppDriver.until(() -> StandInRecord.chats(StandInApp.server, other).size() == 2, 10000));
        // Index 1 is the resent copy, the second record the server holds for other; it must keep
        // content type 1.
        assertEquals(1, StandInRecord.chats(StandInApp.server, other).get(1).optInt("content_type"));

        List<Integer> asked = new ArrayList<>();
        // Records the event ids raised while the menu option runs. It is removed in finally so
        // that no stray observer outlives the test.
        NotificationListener recorder = (id, args) -> asked.add(id);
        NotificationCenter.getInstance().addObserver(recorder, NotificationCenter.EVENT_SEND_FILE);
        try {
            AttachMenu.getInstance().onOptionSelected(3, chat); // the fourth icon, as the grid hands it on
        } finally {
            NotificationCenter.getInstance().removeObserver(recorder, NotificationCenter.EVENT_SEND_FILE);
        }
        // The observer listens only for EVENT_SEND_FILE, so a size of 1 means that event was
        // raised exactly once.
        assertEquals(1, asked.size());
    }

    /** Single chat settings: mute the friend (saved on leaving), clear the history. */
    @Test
    public void muteFriendAndClearHistory() throws Exception {
        long friend = AccountJobsTest.newUser("13900000303");
        long me = AccountJobsTest.newUser("13900000304");
        ChatActivity chat = openChat(befriend(friend));
        chat.inputView.setText("to be cleared");
        chat.inputView.getItemView("send", false).performClick();
        // Lets the sent text reach the store and the chat adapter, so clearing has a record to
        // remove.
        AppDriver.settle(500);

        ((View) ((TitleBar) chat.findViewById(R.id.titleBar_chat_titleBar)).getRightMaps().values().iterator().next())
                .performClick();
        // The title bar's first right-hand view is clicked, and nextStarted must yield the
        // settings screen's intent.
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SingleChatSettingActivity.class, next);
        // The settings screen is built with a kept controller instead of AppDriver.open, so the
        // test can later pause, stop and destroy it, the point at which the mute must be saved.
        ActivityController<SingleChatSettingActivity> controller = Robolectric.buildActivity(
                SingleChatSettingActivity.class, next).setup();
        SingleChatSettingActivity settings = controller.get();
        ViewGroup mute = (ViewGroup) settings.findViewById(R.id.ignore_user);
        assertTrue(mute.isShown());
        // Clicks the last child of the ignore_user row, the mute switch whose state is checked on
        // the server after the screen is destroyed.
        mute.getChildAt(mute.getChildCount() - 1).performClick();

        settings.findViewById(R.id.delete_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        AppDriver.settle(300);
        // Integer.MAX_VALUE bounds make searchChatsOId return every stored chat with the friend;
        // none must remain, and the chat still open behind must show no rows.
        assertTrue(FtCenterController.getInstance().center.getDbCenter().chatDb()
                .searchChatsOId(friend, Integer.MAX_VALUE, Integer.MAX_VALUE).isEmpty());
        assertEquals(0, chat.chatAdapter.getCount());
        // The latest dialog is now the one shown after clearing, not the confirm dialog clicked
        // above.
        assertTrue("no success dialog", ShadowDialog.getLatestDialog().isShowing());

        // Destroying the settings screen is what the saved mute is checked against: the server's
        // friend record is polled for is_ignore 1 for up to 10 s.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 10000;
        while (StandInRecord.friend(StandInApp.server, me, friend).optInt("is_ignore") != 1
                && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertEquals(1, StandInRecord.friend(StandInApp.server, me, friend).optInt("is_ignore"));
    }

    /** The message tab's title follows the sync channel: not connected when it drops, connected once back. */
    @Test
    public void titleFollowsTheConnection() throws Exception {
        List<Object> states = new ArrayList<>();
        // Collects the first argument of each STATE_CHANGED event, so the wait below can look for
        // the value 1 among them.
        NotificationListener recorder = (id, args) -> states.add(args[0]);
        NotificationCenter.getInstance().addObserver(recorder, NotificationCenter.STATE_CHANGED);
        try {
            AccountJobsTest.newUser("13900000341");
            // The observer is registered before sign-up, so no state change of the new session is
            // missed.
            assertTrue("the channel never connected", AppDriver.until(() -> states.contains(1), 20000));
        } finally {
            NotificationCenter.getInstance().removeObserver(recorder, NotificationCenter.STATE_CHANGED);
        }
        MainActivity main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class));
        // The ports are read before stopping, so the server restarts on the same ones the app
        // already points at.
        int http = StandInApp.server.getHttpPort(), tcp = StandInApp.server.getTcpPort();
        StandInApp.server.stop();
        try {
            assertTrue(AppDriver.until(() -> AppDriver.visibleTexts(main)
                    .contains(main.getString(R.string.menu_title_dis1)), 10000));
        } finally {
            // Restarted in finally, so a failed wait still leaves the server up for the reconnect
            // check and for later tests.
            StandInApp.server.start(http, tcp);
        }
        // Up to 30 s is allowed for the connected title to come back after the restart.
        assertTrue(AppDriver.until(() -> AppDriver.visibleTexts(main)
                .contains(main.getString(R.string.menu_title_conn)), 30000));
    }

    /** Single-chat settings, chat background, a picture from the album, "use": both sides keep it. */
    @Test
    public void pickedChatBackgroundIsStored() throws Exception {
        long friend = AccountJobsTest.newUser("13900000342");
        long me = AccountJobsTest.newUser("13900000343");
        ChatActivity chat = openChat(befriend(friend));
        ((View) ((TitleBar) chat.findViewById(R.id.titleBar_chat_titleBar)).getRightMaps().values().iterator().next())
                .performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SingleChatSettingActivity.class, next);
        // open returns the settings screen; its background row must start
        // ChatBackgroundSelectActivity.
        AppDriver.open(next).findViewById(R.id.setting_background).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatBackgroundSelectActivity.class, next);
        Activity select = AppDriver.open(next);
        select.findViewById(R.id.select_background_album_setting).performClick();
        // The album button starts PhotoSelectActivity for a result. The picker itself is never
        // opened; its result is faked below.
        Intent pick = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(PhotoSelectActivity.class, pick);
        // A 60 x 90 picture, so the 2:3 ratio checked at the end can only come from this file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result to the select screen under img, which must then start the
        // preview.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("img", picture.getPath()));
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(BackgroundPreviewActivity.class, next);
        BackgroundPreviewActivity preview = (BackgroundPreviewActivity) AppDriver.open(next);
        preview.onWindowFocusChanged(true); // the shown window gets focus, as on a device
        ((View) preview.titlebar_title.getRightMaps().values().iterator().next()).performClick();

        // The title bar's right view is the use button. The server's friend record for me and
        // friend must gain background_img.
        assertTrue("no background stored", AppDriver.until(() -> StandInRecord.friend(StandInApp.server, me, friend)
                .has("background_img"), 10000));
        String stored = StandInRecord.friend(StandInApp.server, me, friend).optString("background_img");
        // The local contact must end up with the same value the server stored.
        assertTrue(AppDriver.until(() -> stored.equals(FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(friend).getBackgroundImg()), 10000));
        // The chat still open behind the settings shows the picture (60 x 90).
        assertTrue("the open chat keeps its old background", AppDriver.until(() -> {
            // Width times 3 equals height times 2 only for a 2:3 bitmap, e.g. 60 x 90 gives 180 =
            // 180, so a scaled copy of the picture still passes.
            Drawable shown = chat.backgroundImage.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() * 3
                    == ((BitmapDrawable) shown).getBitmap().getHeight() * 2;
        }, 5000));
    }

    /** Back from a chat to the message list: its row shows it read, with the draft left in it. */
    @Test
    public void listShowsTheChatReadWithItsDraftOnReturn() throws Exception {
        long other = AccountJobsTest.newUser("13900000344");
        AccountJobsTest.newUser("13900000345");
        ChatActivity chat = openChat(befriend(other));
        chat.inputView.setText("unread until opened");
        chat.inputView.getItemView("send", false).performClick();
        // Waits for the send to reach the server before signing out.
        AppDriver.settle(1000);

        AppDriver.signOut();
        AccountJobsTest.assertScreen(MainActivity.class, AccountJobsTest.bySmsCode(0, "13900000344"));
        // The main screen is built by hand with a kept controller, so the test can pause and
        // resume it in the order a device uses on going back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.settle(100);
        ListView list = (ListView) main.get().findViewById(R.id.listView_message);
        // The row must show exactly one unread message before the chat is opened.
        assertTrue("no unread row", AppDriver.until(() -> list.getCount() > 0
                && ((MessageItemView) list.getAdapter().getItem(0)).getUnreadCount() == 1, 10000));
        list.performItemClick(null, 0, 0);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        // The list is paused before the chat is set up, the order a device uses when one screen
        // covers another.
        main.pause();
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class, next).setup();
        opened.get().inputView.setText("draft left");

        // Back, in the device's order: the chat pauses, the list comes back, then the chat goes.
        opened.pause();
        main.resume();
        // Resuming the list must already clear the unread count, before the chat is stopped and
        // destroyed.
        assertEquals(0, ((MessageItemView) list.getAdapter().getItem(0)).getUnreadCount());
        opened.stop().destroy();
        // Checked after the chat is stopped and destroyed, polling up to 5 s for the first row's
        // detail to show the draft.
        assertTrue(AppDriver.until(() -> "draft left".equals(((MessageItemView) list.getAdapter().getItem(0))
                .getDetail()), 5000));
    }
}
