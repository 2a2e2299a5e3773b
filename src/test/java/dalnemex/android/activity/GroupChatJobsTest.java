package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

/** Group chat jobs (jobs.md D). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GroupChatJobsTest {

    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /**
     * D2 my (empty) group list, D1 creating a named group with two friends, D3 its chat, D4
     * renaming it (owner) and leaving it (member).
     */
    @Test
    public void createGroupWithTwoFriendsAndChatInIt() throws Exception {
        long ann = AccountJobsTest.newUser("13900000401");
        long bob = AccountJobsTest.newUser("13900000402");
        AccountJobsTest.newUser("13900000403");
        ChatJobsTest.befriend(ann);
        ChatJobsTest.befriend(bob);

        GroupListActivity groups = (GroupListActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        groups.findViewById(R.id.no_contact_tv).performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SettingPersonalInfoActivity.class, next);
        SettingPersonalInfoActivity info = (SettingPersonalInfoActivity) AppDriver.open(next);
        ((EditText) info.findViewById(R.id.activity_nickname_input)).setText("Trip");
        info.findViewById(R.id.activity_submit).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(MemberSelectorActivity.class, next);

        MemberSelectorActivity selector = (MemberSelectorActivity) AppDriver.open(next);
        ListView friends = (ListView) selector.findViewById(R.id.contacts_view);
        assertEquals(2, friends.getAdapter().getCount());
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            friends.performItemClick(null, i, i);
        }
        assertTrue(selector.confirmButton.isEnabled());
        selector.confirmButton.performClick();
        next = AppDriver.nextStarted(10000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        ContactEntity group = (ContactEntity) next.getSerializableExtra("contact");
        assertEquals(1, IdType.getType(group.getObjectId()));
        assertEquals("Trip", group.getNickname());
        assertEquals(3, FtCenterController.getInstance().center.getDbCenter().memberDb()
                .searchMemberDetailsGId(group.getObjectId()).size());

        ChatActivity chat = (ChatActivity) AppDriver.open(next);
        chat.inputView.setText("hi all");
        chat.inputView.getItemView("send", false).performClick();
        AppDriver.settle(1000);

        // D4: the owner renames the group from its settings.
        ((View) ((TitleBar) chat.findViewById(R.id.titleBar_chat_titleBar)).getRightMaps().values().iterator().next())
                .performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(GroupChatSettingActivity.class, next);
        ActivityController<GroupChatSettingActivity> owner = Robolectric.buildActivity(
                GroupChatSettingActivity.class, next).setup();
        GroupChatSettingActivity settings = owner.get();
        settings.findViewById(R.id.settings_group_name).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(EditNickNameActivity.class, next);
        EditNickNameActivity rename = (EditNickNameActivity) AppDriver.open(next);
        ((SearchInputView) rename.findViewById(R.id.searchinputview)).setText("Trip 2");
        ((View) rename.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!rename.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("renaming did not close the screen", rename.isFinishing());
        owner.pause().stop().destroy();

        // Ann signs in and finds the group's message in her list.
        FtCenterController.getInstance().resetCenter();
        AccountJobsTest.assertScreen(MainActivity.class, AccountJobsTest.bySmsCode(0, "13900000401"));
        MainActivity main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class));
        end = System.currentTimeMillis() + 10000;
        while (!AppDriver.visibleTexts(main).toString().contains("hi all") && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).toString().contains("hi all"));
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("Trip 2"));

        // D4: Ann leaves the group from its settings; the screens above the main one close.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity.class);
        intent.putExtra("contact", FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(group.getObjectId()));
        GroupChatSettingActivity annSettings = (GroupChatSettingActivity) AppDriver.open(intent);
        annSettings.findViewById(R.id.settings_button_quit).performClick();
        end = System.currentTimeMillis() + 10000;
        while (!annSettings.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("leaving the group did not close its settings", annSettings.isFinishing());
        assertNull(FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(group.getObjectId()));
    }
}
