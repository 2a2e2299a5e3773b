package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.item.ContactItem;
import dalnemex.android.net.ServerAddresses;
import ft.common.HttpApiUrl;
import ft.core.entity.base.ContactEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Friends and contacts jobs (jobs.md E). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FriendJobsTest {

    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /**
     * B5 the main menu's "add friend", E3 the add-friend hub's search box, I4 searching a user by mobile number, E6 the found
     * user's profile, E5 adding them from it; then the chat button opens their chat (C).
     */
    @Test
    public void findStrangerAddAsFriendThenChat() throws Exception {
        long other = AccountJobsTest.newUser("13900000201");
        AccountJobsTest.newUser("13900000202");

        // B5: the main screen's "more" menu, first entry "add friend".
        MainActivity main = (MainActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((View) main.menuTitleBar.getRightMaps().values().iterator().next()).performClick();
        ((ListView) main.popupMenu.getContentView().findViewById(R.id.lvDropdown)).performItemClick(null, 0, 0);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(AddFriendActivity.class, next);
        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(next);
        hub.findViewById(R.id.addSearch).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SearchActivity.class, next);
        SearchActivity search = (SearchActivity) AppDriver.open(next);
        EditText input = (EditText) ((ViewGroup) search.findViewById(R.id.activity_input)).getChildAt(0);
        input.setText("13900000201");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        next = AppDriver.nextStarted(10000);
        AccountJobsTest.assertScreen(PersonInformationActivity.class, next);

        PersonInformationActivity profile = (PersonInformationActivity) AppDriver.open(next);
        AppDriver.settle(1000);
        assertTrue(AppDriver.visibleTexts(profile).toString().contains("13900000201"));
        assertFalse(profile.findViewById(R.id.pi_chat).isShown());
        profile.findViewById(R.id.pi_addBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        AppDriver.settle(1500);
        ContactEntity friend = FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(other);
        assertNotNull("the new friend is not among the contacts", friend);
        assertTrue("level " + friend.getLevel(), friend.getLevel() > 1);

        // E1: the good friend is in the address book; tapping them opens their profile.
        main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.settle(500);
        ListView book = (ListView) main.findViewById(R.id.list_connectors);
        assertNotNull(book);
        int row = -1;
        for (int i = 0; i < book.getAdapter().getCount(); i++) {
            Object item = book.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).getContact().getObjectId() == other) {
                row = i;
            }
        }
        assertTrue("the friend is not in the address book", row >= 0);
        book.performItemClick(null, row, row);
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(PersonInformationActivity.class, next);
        profile = (PersonInformationActivity) AppDriver.open(next);
        assertTrue(profile.findViewById(R.id.pi_chat).isShown());
        profile.findViewById(R.id.pi_chat).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        assertEquals(other, ((ContactEntity) next.getSerializableExtra("contact")).getObjectId());
    }

    /** E7 a remark name, E8 following a friend's updates, E10 deleting the friend. */
    @Test
    public void remarkFollowAndDeleteFriend() throws Exception {
        long friend = AccountJobsTest.newUser("13900000203");
        long me = AccountJobsTest.newUser("13900000204");
        ContactEntity contact = ChatJobsTest.befriend(friend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSettingActivity.class);
        intent.putExtra("contact", contact);
        ActivityController<DataSettingActivity> controller = Robolectric.buildActivity(
                DataSettingActivity.class, intent).setup();
        DataSettingActivity settings = controller.get();

        settings.findViewById(R.id.setting_remark_info).performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(RemarkSettingActivity.class, next);
        RemarkSettingActivity remark = (RemarkSettingActivity) AppDriver.open(next);
        ((SearchInputView) remark.findViewById(R.id.remarkInput)).setText("Buddy");
        ((View) remark.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        assertTrue(remark.isFinishing());

        ViewGroup follow = (ViewGroup) settings.findViewById(R.id.setting_favorite_info);
        follow.getChildAt(follow.getChildCount() - 1).performClick();
        controller.pause().stop();
        long end = System.currentTimeMillis() + 10000;
        JSONObject relation = StandInRecord.friend(StandInApp.server, me, friend);
        while ((relation.optInt("is_follow") != 1 || !"Buddy".equals(relation.optString("ps_name")))
                && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
            relation = StandInRecord.friend(StandInApp.server, me, friend);
        }
        assertEquals("Buddy", relation.optString("ps_name"));
        assertEquals(1, relation.optInt("is_follow"));

        controller.start().resume();
        settings.findViewById(R.id.setting_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        end = System.currentTimeMillis() + 10000;
        while (StandInRecord.friend(StandInApp.server, me, friend) != null && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertNull(StandInRecord.friend(StandInApp.server, me, friend));
        assertTrue(settings.isFinishing());
        controller.pause().stop().destroy();
    }

    /** E9 blocking a friend from their data settings, then unblocking them in the blacklist. */
    @Test
    public void blockFriendThenUnblockInBlacklist() throws Exception {
        long friend = AccountJobsTest.newUser("13900000205");
        long me = AccountJobsTest.newUser("13900000206");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSettingActivity.class);
        intent.putExtra("contact", ChatJobsTest.befriend(friend));
        ActivityController<DataSettingActivity> controller = Robolectric.buildActivity(
                DataSettingActivity.class, intent).setup();
        ViewGroup block = (ViewGroup) controller.get().findViewById(R.id.setting_blacklist_info);
        block.getChildAt(block.getChildCount() - 1).performClick();
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 10000;
        while (!StandInRecord.blocked(StandInApp.server, me, friend) && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue(StandInRecord.blocked(StandInApp.server, me, friend));
        assertNull(StandInRecord.friend(StandInApp.server, me, friend));

        BlackListActivity blacklist = (BlackListActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        assertEquals(1, blacklist.adapter.getCount());
        View row = blacklist.adapter.getView(0, null, (ViewGroup) blacklist.findViewById(R.id.listView));
        assertTrue(AppDriver.visibleTexts(blacklist).toString(),
                ((TextView) row.findViewById(R.id.username)).getText().toString().contains("13900000205"));
        // The row's label (the hint to remove) takes the tap.
        row.findViewById(R.id.single_message_item_date).performClick();
        end = System.currentTimeMillis() + 10000;
        while (StandInRecord.blocked(StandInApp.server, me, friend) && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertFalse(StandInRecord.blocked(StandInApp.server, me, friend));
        assertEquals(0, blacklist.adapter.getCount());
    }
}
