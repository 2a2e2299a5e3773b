package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.TitleBar;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.net.ServerAddresses;
import ft.common.HttpApiUrl;
import ft.core.entity.base.ContactEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Single chat (jobs.md C) and the main screen's message list (B). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatJobsTest {

    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /** Makes uid a friend of the signed-in user (E5's controller call); returns the contact. */
    static ContactEntity befriend(long uid) throws Exception {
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
        intent.putExtra("contact", contact);
        return (ChatActivity) AppDriver.open(intent);
    }

    /**
     * C2 send a text; B6 the other user receives it, B1/B2 it heads their message list, C1
     * opening it shows the text, B3 deleting the conversation empties the list.
     */
    @Test
    public void textSentReachesTheOtherUsersListAndChat() throws Exception {
        long other = AccountJobsTest.newUser("13900000301");
        long me = AccountJobsTest.newUser("13900000302");
        ChatActivity chat = openChat(befriend(other));
        chat.inputView.setText("hello from 302");
        chat.inputView.getItemView("send", false).performClick();
        AppDriver.settle(1500);
        assertEquals("", chat.inputView.getText().toString());
        assertTrue(AppDriver.visibleTexts(chat).toString(), AppDriver.visibleTexts(chat).contains("hello from 302"));

        FtCenterController.getInstance().resetCenter();
        AccountJobsTest.assertScreen(MainActivity.class, AccountJobsTest.bySmsCode(0, "13900000301"));
        MainActivity main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class));
        ListView list = (ListView) main.findViewById(R.id.listView_message);
        long end = System.currentTimeMillis() + 10000;
        while (!AppDriver.visibleTexts(main).contains("hello from 302") && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("the message list stays empty", list.getCount() > 0);
        MessageItemView row = (MessageItemView) list.getAdapter().getItem(0);
        assertEquals(me, row.getSequenceId());
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("hello from 302"));
        list.performItemClick(null, 0, 0);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        ChatActivity received = (ChatActivity) AppDriver.open(next);
        assertTrue(AppDriver.visibleTexts(received).toString(),
                AppDriver.visibleTexts(received).contains("hello from 302"));

        // B3: long-press the conversation, delete it: the list is empty, and so is the store.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int delete = menu.getAdapter().getCount() - 1;
        menu.performItemClick(null, delete, delete);
        assertEquals(0, list.getAdapter().getCount());
        assertNull(FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(me));
    }

    /** C13 single chat settings: mute the friend (saved on leaving), clear the history. */
    @Test
    public void muteFriendAndClearHistory() throws Exception {
        long friend = AccountJobsTest.newUser("13900000303");
        long me = AccountJobsTest.newUser("13900000304");
        ChatActivity chat = openChat(befriend(friend));
        chat.inputView.setText("to be cleared");
        chat.inputView.getItemView("send", false).performClick();
        AppDriver.settle(500);

        ((View) ((TitleBar) chat.findViewById(R.id.titleBar_chat_titleBar)).getRightMaps().values().iterator().next())
                .performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SingleChatSettingActivity.class, next);
        ActivityController<SingleChatSettingActivity> controller = Robolectric.buildActivity(
                SingleChatSettingActivity.class, next).setup();
        SingleChatSettingActivity settings = controller.get();
        ViewGroup mute = (ViewGroup) settings.findViewById(R.id.ignore_user);
        assertTrue(mute.isShown());
        mute.getChildAt(mute.getChildCount() - 1).performClick();

        settings.findViewById(R.id.delete_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        AppDriver.settle(300);
        assertTrue(FtCenterController.getInstance().center.getDbCenter().chatDb()
                .searchChatsOId(friend, Integer.MAX_VALUE, Integer.MAX_VALUE).isEmpty());
        assertEquals(0, chat.chatAdapter.getCount());
        assertTrue("no success dialog", ShadowDialog.getLatestDialog().isShowing());

        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 10000;
        while (StandInRecord.friend(StandInApp.server, me, friend).optInt("is_ignore") != 1
                && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertEquals(1, StandInRecord.friend(StandInApp.server, me, friend).optInt("is_ignore"));
    }
}
