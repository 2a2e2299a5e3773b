/*
 * Drives the group chat screens end to end against the server the app is pointed at. One test
 * creates a named group with a friend, sends in its chat, adds a second friend and renames the
 * group as its owner, then signs in as the added member to see the joined notice and the new name
 * and to leave. Most steps click a real view, take the next started intent and open it, so each
 * screen receives the intent the previous one built. Server-side effects are checked in the
 * database that FtCenterController holds, polled in short settle steps up to a deadline.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.component.TitleBar;
import dalnemex.android.net.ServerAddresses;
import ft.bean.base.IdType;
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

/** Group chat jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GroupChatJobsTest {

    @Before
    public void pointAtStandIn() {
        // Before each test the HttpApiUrl TCP, API and log addresses are set from ServerAddresses,
        // so the app's traffic goes to those hosts.
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /**
     * My (empty) group list, creating a named group with a friend, its chat, adding
     * another friend and renaming it (owner), leaving it (member).
     */
    @Test
    public void createGroupAddMemberRenameChatAndLeave() throws Exception {
        // Only ann and bob are befriended, which is why the selector below must list exactly two
        // entries.
        long ann = AccountJobsTest.newUser("13900000401");
        long bob = AccountJobsTest.newUser("13900000402");
        AccountJobsTest.newUser("13900000403");
        ChatJobsTest.befriend(ann);
        ChatJobsTest.befriend(bob);

        GroupListActivity groups = (GroupListActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        // With no groups yet, the empty-list prompt starts group creation, which first asks for
        // the group's name on the personal info screen.
        groups.findViewById(R.id.no_contact_tv).performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SettingPersonalInfoActivity.class, next);
        SettingPersonalInfoActivity info = (SettingPersonalInfoActivity) AppDriver.open(next);
        ((EditText) info.findViewById(R.id.activity_nickname_input)).setText("Trip");
        // Submitting the name moves on to picking members; the name typed here is checked later on
        // the group contact.
        info.findViewById(R.id.activity_submit).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(MemberSelectorActivity.class, next);

        MemberSelectorActivity selector = (MemberSelectorActivity) AppDriver.open(next);
        ListView friends = (ListView) selector.findViewById(R.id.contacts_view);
        assertEquals(2, friends.getAdapter().getCount());
        // Picking the first friend enables confirm; creating the group is given up to 10 s because
        // it goes through the server.
        friends.performItemClick(null, 0, 0);
        assertTrue(selector.confirmButton.isEnabled());
        selector.confirmButton.performClick();
        next = AppDriver.nextStarted(10000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        // The new group arrives as the chat's contact extra; the database must hold two member
        // rows for it now and three after one more friend is added.
        ContactEntity group = (ContactEntity) next.getSerializableExtra("contact");
        assertEquals(1, IdType.getType(group.getObjectId()));
        assertEquals("Trip", group.getNickname());
        assertEquals(2, FtCenterController.getInstance().center.getDbCenter().memberDb()
                .searchMemberDetailsGId(group.getObjectId()).size());

        ChatActivity chat = (ChatActivity) AppDriver.open(next);
        chat.inputView.setText("hi all");
        // A message is sent in the new group and given a second to go through before the settings
        // are opened.
        chat.inputView.getItemView("send", false).performClick();
        AppDriver.settle(1000);

        // The owner renames the group from its settings.
        ((View) ((TitleBar) chat.findViewById(R.id.titleBar_chat_titleBar)).getRightMaps().values().iterator().next())
                .performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(GroupChatSettingActivity.class, next);
        // The settings screen is built with its own controller instead of AppDriver.open, so the
        // test can pause, stop and destroy it once the owner is done.
        ActivityController<GroupChatSettingActivity> owner = Robolectric.buildActivity(
                GroupChatSettingActivity.class, next).setup();
        GroupChatSettingActivity settings = owner.get();
        // The owner's add tile (the second to last) opens the member selector with the other friend.
        GridView grid = (GridView) settings.findViewById(R.id.gridviewex);
        // The tile's view is asked from the adapter at count minus two rather than found among the
        // grid's children, so the click does not depend on which cells the grid has laid out.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 2, null, grid).findViewById(R.id.photo_img)
                .performClick();
        // The add tile starts the selector for a result, so its intent is read from the settings
        // screen's shadow.
        next = shadowOf(settings).getNextStartedActivityForResult().intent;
        AccountJobsTest.assertScreen(MemberSelectorActivity.class, next);
        ActivityController<MemberSelectorActivity> adding = Robolectric.buildActivity(
                MemberSelectorActivity.class, next).setup();
        ListView others = (ListView) adding.get().findViewById(R.id.contacts_view);
        others.performItemClick(null, 0, 0);
        adding.get().confirmButton.performClick();
        // The selector closes only after the new member is accepted; the loop polls in 100 ms
        // settles for up to 10 s and the assert below reports a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!adding.get().isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("adding a member did not close the selector", adding.get().isFinishing());
        // The selector's controller is torn down before the member count is read, which must have
        // grown from two to three.
        adding.pause().stop().destroy();
        assertEquals(3, FtCenterController.getInstance().center.getDbCenter().memberDb()
                .searchMemberDetailsGId(group.getObjectId()).size());
        // Tapping the group name opens the nickname editor; its title bar action saves the new
        // name and must close the screen within 10 s.
        settings.findViewById(R.id.settings_group_name).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(EditNickNameActivity.class, next);
        EditNickNameActivity rename = (EditNickNameActivity) AppDriver.open(next);
        ((SearchInputView) rename.findViewById(R.id.searchinputview)).setText("Trip 2");
        ((View) rename.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        end = System.currentTimeMillis() + 10000;
        while (!rename.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("renaming did not close the screen", rename.isFinishing());
        owner.pause().stop().destroy();

        // Ann, the added member, signs in and finds the owner's joined notice (plain text) and the new name.
        AppDriver.signOut();
        // Signs in as ann by SMS code and expects the main screen; the joined notice is polled for
        // up to 10 s because it arrives from the server.
        AccountJobsTest.assertScreen(MainActivity.class, AccountJobsTest.bySmsCode(0, "13900000401"));
        MainActivity main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class));
        end = System.currentTimeMillis() + 10000;
        while (!AppDriver.visibleTexts(main).toString().contains("加入了群聊") && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        // The notice must carry ann's number in front of it; the visible texts are passed as the
        // message so a failure shows what was on screen.
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).toString().contains(":13900000401加入了群聊"));
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("Trip 2"));

        // Ann leaves the group from its settings; the screens above the main one close.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity.class);
        // The contact extra is read from the contact database after ann's sign-in, not reused from
        // the owner's intent.
        intent.putExtra("contact", FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(group.getObjectId()));
        GroupChatSettingActivity annSettings = (GroupChatSettingActivity) AppDriver.open(intent);
        annSettings.findViewById(R.id.settings_button_quit).performClick();
        end = System.currentTimeMillis() + 10000;
        while (!annSettings.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("leaving the group did not close its settings", annSettings.isFinishing());
        // Leaving must also remove the group's conversation, so searchCChat returns null for its
        // id.
        assertNull(FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(group.getObjectId()));
    }
}
