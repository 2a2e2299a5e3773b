/*
 * Drives the friend and contact screens through their UI and checks the results in the server that
 * StandInRecord reads, in the app's local databases and in the screens themselves. Each test first
 * registers users through AccountJobsTest.newUser; the last one registered is the one whose side
 * the checks look at. Screens are opened with AppDriver or with Robolectric controllers, and the
 * next screen's intent is caught with AppDriver.nextStarted. Server work happens off the click, so
 * results are polled with AppDriver.settle or AppDriver.until under ten-second limits. Phonebook
 * serves the device contacts that the phone-contacts screen reads.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.dialog.MusicTipDialog;
import dalnemex.android.item.ContactItem;
import dalnemex.android.model.ContactInfo;
import dalnemex.android.net.ServerAddresses;
import ft.bean.other.MobileBean;
import ft.bean.user.HeadPhotoBean;
import ft.common.HttpApiUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatRecordEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/** Friends and contacts jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FriendJobsTest {

    /**
     * Runs before every test, because none of these tests starts from the launcher screen, so the
     * HTTP, TCP and log addresses are copied from ServerAddresses here instead.
     */
    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /**
     * The main menu's "add friend", the add-friend hub's search box, searching a user by mobile number, the found
     * user's profile, adding them from it; then the chat button opens their chat.
     */
    @Test
    public void findStrangerAddAsFriendThenChat() throws Exception {
        // The first number becomes the user to be found. The second registration is the account
        // that searches and adds.
        long other = AccountJobsTest.newUser("13900000201");
        AccountJobsTest.newUser("13900000202");

        // The main screen's "more" menu, first entry "add friend".
        MainActivity main = (MainActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((View) main.menuTitleBar.getRightMaps().values().iterator().next()).performClick();
        ((ListView) main.popupMenu.getContentView().findViewById(R.id.lvDropdown)).performItemClick(null, 0, 0);
        // Waits up to 3 s for the intent the menu tap started. The screen is checked and then
        // opened from that same intent, so its extras reach it.
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(AddFriendActivity.class, next);
        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(next);
        hub.findViewById(R.id.addSearch).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(SearchActivity.class, next);
        SearchActivity search = (SearchActivity) AppDriver.open(next);
        // The search box is the first child of the activity_input container, so it is reached by
        // position and not by an id.
        EditText input = (EditText) ((ViewGroup) search.findViewById(R.id.activity_input)).getChildAt(0);
        input.setText("13900000201");
        // Acts as if the keyboard's search key were pressed. The lookup goes through the server,
        // which is why the wait for the profile screen is 10 s.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        next = AppDriver.nextStarted(10000);
        AccountJobsTest.assertScreen(PersonInformationActivity.class, next);

        // The found user's profile. Before they are added, its chat button is hidden.
        PersonInformationActivity profile = (PersonInformationActivity) AppDriver.open(next);
        AppDriver.settle(1000);
        assertTrue(AppDriver.visibleTexts(profile).toString().contains("13900000201"));
        assertFalse(profile.findViewById(R.id.pi_chat).isShown());
        profile.findViewById(R.id.pi_addBtn).performClick();
        // The add button opens a dialog, and its R.id.cancel button is pressed. The lookup below
        // still shows the user stored as a contact above level 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        AppDriver.settle(1500);
        // Reads the local contacts database by user id. It returns null if the add never reached
        // the app.
        ContactEntity friend = FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(other);
        assertNotNull("the new friend is not among the contacts", friend);
        assertTrue("level " + friend.getLevel(), friend.getLevel() > 1);

        // The good friend is in the address book; tapping them opens their profile.
        main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.settle(500);
        // The address book is the main screen's list_connectors list. Its rows mix ContactItem
        // entries with other items, hence the instanceof check.
        ListView book = (ListView) main.findViewById(R.id.list_connectors);
        assertNotNull(book);
        // A value of -1 means the friend was not found. If the id matched more than once, the last
        // matching row would win.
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
        // Unlike the first visit, the profile of a friend shows the chat button.
        assertTrue(profile.findViewById(R.id.pi_chat).isShown());
        profile.findViewById(R.id.pi_chat).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        // The chat screen receives the friend as a serialized ContactEntity under "contact".
        assertEquals(other, ((ContactEntity) next.getSerializableExtra("contact")).getObjectId());
    }

    /** A remark name, following a friend's updates, deleting the friend. */
    @Test
    public void remarkFollowAndDeleteFriend() throws Exception {
        long friend = AccountJobsTest.newUser("13900000203");
        long me = AccountJobsTest.newUser("13900000204");
        // Makes the signed-in user ("me") a friend of the first user. The returned contact is
        // handed to the settings screen.
        ContactEntity contact = ChatJobsTest.befriend(friend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSettingActivity.class);
        intent.putExtra("contact", contact);
        // A controller is kept so the screen's lifecycle can be driven by hand: paused and stopped
        // while the server is polled, then resumed for the delete.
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
        // The follow switch is the last child of the setting_favorite_info row.
        follow.getChildAt(follow.getChildCount() - 1).performClick();
        controller.pause().stop();
        long end = System.currentTimeMillis() + 10000;
        // The relation between me and the friend as the server holds it. The loop polls every 100
        // ms for up to 10 s, until both the follow flag is 1 and the remark is "Buddy".
        JSONObject relation = StandInRecord.friend(StandInApp.server, me, friend);
        while ((relation.optInt("is_follow") != 1 || !"Buddy".equals(relation.optString("ps_name")))
                && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
            relation = StandInRecord.friend(StandInApp.server, me, friend);
        }
        assertEquals("Buddy", relation.optString("ps_name"));
        assertEquals(1, relation.optInt("is_follow"));

        // Brings the settings screen back to the foreground so its delete button can be tapped.
        controller.start().resume();
        settings.findViewById(R.id.setting_delete).performClick();
        // Deleting asks for confirmation; the dialog's ok button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        end = System.currentTimeMillis() + 10000;
        // StandInRecord.friend returns null once the server no longer holds the relation.
        while (StandInRecord.friend(StandInApp.server, me, friend) != null && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertNull(StandInRecord.friend(StandInApp.server, me, friend));
        // AppDriver.until reports whether the condition held within the limit. Here it means the
        // settings screen closed itself after the delete.
        assertTrue(AppDriver.until(settings::isFinishing, 10000));
        controller.pause().stop().destroy();
    }

    /** Blocking a friend from their data settings, then unblocking them in the blacklist. */
    @Test
    public void blockFriendThenUnblockInBlacklist() throws Exception {
        long friend = AccountJobsTest.newUser("13900000205");
        long me = AccountJobsTest.newUser("13900000206");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSettingActivity.class);
        intent.putExtra("contact", ChatJobsTest.befriend(friend));
        ActivityController<DataSettingActivity> controller = Robolectric.buildActivity(
                DataSettingActivity.class, intent).setup();
        // As with the follow switch, the block switch is the last child of its row.
        ViewGroup block = (ViewGroup) controller.get().findViewById(R.id.setting_blacklist_info);
        block.getChildAt(block.getChildCount() - 1).performClick();
        // The screen is destroyed right after the tap. The server-side result is then awaited
        // separately.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 10000;
        while (!StandInRecord.blocked(StandInApp.server, me, friend) && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue(StandInRecord.blocked(StandInApp.server, me, friend));
        // Blocking also removes the friendship on the server.
        assertNull(StandInRecord.friend(StandInApp.server, me, friend));
        // The local black-list row can lag behind the server, so the status is polled until it
        // reads 1.
        assertTrue("the local block row takes the server's status", AppDriver.until(() -> FtCenterController.getInstance()
                .center.getDbCenter().blackDb().searchBlack(friend).getStatus() == 1, 10000));

        BlackListActivity blacklist = (BlackListActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        // Exactly one blocked user is listed.
        assertEquals(1, blacklist.adapter.getCount());
        // The row is built straight from the adapter, with the list view as its parent, so its
        // child views can be read and tapped.
        View row = blacklist.adapter.getView(0, null, (ViewGroup) blacklist.findViewById(R.id.listView));
        assertTrue(AppDriver.visibleTexts(blacklist).toString(),
                ((TextView) row.findViewById(R.id.username)).getText().toString().contains("13900000205"));
        // The row's label (the hint to remove) takes the tap.
        row.findViewById(R.id.single_message_item_date).performClick();
        // Unblocking goes to the server. Once it has, the adapter must also be empty.
        end = System.currentTimeMillis() + 10000;
        while (StandInRecord.blocked(StandInApp.server, me, friend) && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertFalse(StandInRecord.blocked(StandInApp.server, me, friend));
        assertEquals(0, blacklist.adapter.getCount());
    }

    /** The device's contacts: the rows the test inserts, read back in the columns a query asks for. */
    public static class Phonebook extends ContentProvider {
        /**
         * Rows are kept in insertion order, and queries return them in that order.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The selection, its arguments and the sort order are all ignored: every stored row is
            // returned, and a column the row lacks comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The ContentValues object itself is stored. The URI passed in is handed back
            // unchanged rather than a row URI.
            rows.add(values);
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever deleted or updated; both calls report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Adding friends from the phone's contacts (a registered stranger, an unregistered number, my
     * own, a friend's, a malformed one, in sort order): me and my friend are left out, the number
     * the server refuses is named, the added rows go.
     */
    @Test
    public void addFriendsFromPhoneContacts() throws Exception {
        // Three users: a stranger, a friend, and "me" (the last one, who stays signed in).
        long stranger = AccountJobsTest.newUser("13900000207");
        long friend = AccountJobsTest.newUser("13900000208");
        long me = AccountJobsTest.newUser("13900000209");
        ChatJobsTest.befriend(friend);
        // Registers Phonebook under the contacts authority, so queries on Phone.CONTENT_URI reach
        // it.
        Robolectric.setupContentProvider(Phonebook.class, "com.android.contacts");
        // The numbers map as follows: Ann is the stranger's number with spaces, Bob is
        // unregistered with dashes, Cat is my own, Dan is the friend's, and Eve is malformed. The
        // names are already in sort order because the provider does not sort.
        String[][] book = {{"Ann", "139 0000 0207"}, {"Bob", "139-0000-0210"}, {"Cat", "13900000209"},
                {"Dan", "13900000208"}, {"Eve", "1390000abcd"}};
        for (int i = 0; i < book.length; i++) {
            ContentValues row = new ContentValues();
            row.put(Phone.DISPLAY_NAME, book[i][0]);
            // The list groups and sorts contacts by these columns. The label is the name's first
            // letter and the contact id is 1-based.
            row.put("phonebook_label", book[i][0].substring(0, 1));
            row.put("sort_key", book[i][0]);
            row.put(Phone.CONTACT_ID, i + 1);
            row.put(Phone.NUMBER, book[i][1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
        }

        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        ((ListView) hub.findViewById(R.id.addFriendList)).performItemClick(null, 1, 1);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(AddFriendByLocationActivity.class, next);
        ActivityController<AddFriendByLocationActivity> controller = Robolectric.buildActivity(
                AddFriendByLocationActivity.class, next).setup();
        AddFriendByLocationActivity contacts = controller.get();
        // Cat (my number) and Dan (a friend) are left out, so only three rows remain.
        assertEquals("[Ann, Bob, Eve]", names(contacts));
        for (int i = 0; i < 3; i++) {
            // Each tap on a row's container picks that contact. All three remaining rows are
            // picked.
            contacts.contactAdapter.getView(i, null, contacts.listView).findViewById(R.id.frame_item_container).performClick();
        }
        contacts.findViewById(R.id.add_friend_by_location_add_button).performClick();
        // Each contact that is added drops out of the list. Ann and Bob go, and Eve is left as the
        // single row.
        assertTrue(AppDriver.until(() -> contacts.contactAdapter.getCount() == 1, 10000));
        // The dialog's message names the number the server refused.
        assertEquals("Eve,添加失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals("[Eve]", names(contacts));
        // The stranger reached through the spaced number is now my friend on the server.
        assertNotNull(StandInRecord.friend(StandInApp.server, me, stranger));
        controller.pause().stop().destroy();
    }

    /**
     * On the phone-contacts screen a friend I set back to level 1 shows the level they give
     * me, named as friend levels are; the add button waits for a pick; the chat row then tells me
     * whom I added.
     */
    @Test
    public void phoneContactsShowFriendLevelsAndAddOnlyPicks() throws Exception {
        long friend = AccountJobsTest.newUser("13900000215");
        AccountJobsTest.newUser("13900000216");
        ChatJobsTest.befriend(friend);
        // Sets the friend's level back to 1 through the task center. The local contact is then
        // polled until it shows that level.
        FtCenterController.getInstance().center.getTaskCenter().friend().grade(friend, 1, null);
        assertTrue(AppDriver.until(() -> FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(friend).getLevel() == 1, 10000));
        // Gus's number is the friend's, so the screen lists him as an existing friend.
        Robolectric.setupContentProvider(Phonebook.class, "com.android.contacts");
        ContentValues row = new ContentValues();
        row.put(Phone.DISPLAY_NAME, "Gus");
        row.put("phonebook_label", "G");
        row.put("sort_key", "Gus");
        row.put(Phone.CONTACT_ID, 1);
        row.put(Phone.NUMBER, "13900000215");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);

        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        ((ListView) hub.findViewById(R.id.addFriendList)).performItemClick(null, 1, 1);
        ActivityController<AddFriendByLocationActivity> controller = Robolectric.buildActivity(
                AddFriendByLocationActivity.class, AppDriver.nextStarted(3000)).setup();
        AddFriendByLocationActivity contacts = controller.get();
        View gus = contacts.contactAdapter.getView(0, null, contacts.listView);
        // The status line shows the fixed friend-level label asserted here, not an add prompt.
        assertEquals("好友等级：好朋友", ((TextView) gus.findViewById(R.id.contact_status)).getText().toString());
        View add = contacts.findViewById(R.id.add_friend_by_location_add_button);
        assertFalse("add is on with nothing picked", add.isEnabled());
        gus.findViewById(R.id.frame_item_container).performClick();
        assertTrue(add.isEnabled());
        add.performClick();
        assertTrue(AppDriver.until(() -> FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .searchCChat(friend) != null && FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .searchCChat(friend).getContent().startsWith("你已添加"), 10000));
        AppDriver.settle(300);
        controller.pause().stop().destroy();
    }

    /**
     * Collects the listed contact names in adapter order. List.toString yields the "[Ann, Bob,
     * Eve]" form the assertions compare against.
     */
    private static String names(AddFriendByLocationActivity screen) {
        List<String> names = new ArrayList<>();
        for (Object item : screen.contactAdapter.getItems()) {
            names.add(((ContactInfo) item).getName());
        }
        return names.toString();
    }

    /** Adds a number that has not registered from the phone's contacts; returns its held contact. */
    static ContactEntity addUnregistered(String phone) throws Exception {
        // A single contact with a fixed name, passed through the same call the phone-contacts
        // screen's add uses.
        MobileBean mobile = new MobileBean();
        mobile.setMobile(phone);
        mobile.setName("Newbie");
        FriendInfoController.getInstance().addFriendByMobile2(Collections.singletonList(mobile));
        ContactEntity held = null;
        long end = System.currentTimeMillis() + 10000;
        while (held == null && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
            // The held contact is the friend whose isUse is 0. If there were several, the last one
            // seen would be taken.
            for (Object c : FtCenterController.getInstance().center.getDbCenter().contactDb().searchAllFriends().values()) {
                if (((ContactEntity) c).getIsUse() == 0) {
                    held = (ContactEntity) c;
                }
            }
        }
        assertNotNull("the number was not added", held);
        // The app's side of the reply (the screens told, then the chat rows) is through before going on.
        long uid = held.getObjectId();
        // Waits for the chat row of the held contact, then settles 300 ms, so that later steps
        // start after the reply has been handled.
        assertTrue(AppDriver.until(() -> FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .searchCChat(uid) != null, 10000));
        AppDriver.settle(300);
        return held;
    }

    /**
     * A number not yet registered, added from the phone's contacts, has a chat that says so;
     * the first visit to its profile shows a tip, and a tap on it closes it.
     */
    @Test
    public void unregisteredContactsTipClosesOnATap() throws Exception {
        // Registers and signs in the user who adds the unregistered number.
        AccountJobsTest.newUser("13900000213");
        ContactEntity held = addUnregistered("13900000214");
        // Both limits are passed as Integer.MAX_VALUE, and any chat record with the given text
        // passes the check.
        assertTrue("the chat does not tell of the unregistered number", FtCenterController.getInstance().center
                .getDbCenter().chatDb().searchChatsOId(held.getObjectId(), Integer.MAX_VALUE, Integer.MAX_VALUE)
                .stream().anyMatch(c -> ((ChatRecordEntity) c).getContent().contains("还未注册")));
        MainActivity main = (MainActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.settle(500);
        ListView book = (ListView) main.findViewById(R.id.list_connectors);
        // Taps every address-book row whose contact is the held number.
        for (int i = 0; i < book.getAdapter().getCount(); i++) {
            Object item = book.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).getContact().getObjectId() == held.getObjectId()) {
                book.performItemClick(null, i, i);
            }
        }
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(PersonInformationActivity.class, next);
        // A device hands the screen a copy made at the start, before the list clears its own flag.
        next.putExtra("contact", FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(held.getObjectId()));
        // The tip is shown only once the window gains focus, so focus is granted by hand.
        AppDriver.open(next).onWindowFocusChanged(true);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof MusicTipDialog && tip.isShowing());
        AppDriver.settle(300);
        View button = tip.findViewById(R.id.but_cancel);
        // The cancel button is tapped with real touch events through the dialog's decor view, not
        // with performClick. The centre is taken in window coordinates; for example, a button at
        // (100, 200) of size 80×40 is touched at (140, 220).
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tip.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event follows the DOWN event 50 ms later at the same point, which completes one
        // tap.
        tip.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse("the tip stays open", tip.isShowing());
    }

    /**
     * A newcomer's photos: a friend adds a number that has not registered and uploads a photo
     * for it; when the number registers, the app offers that photo as its avatar.
     */
    @Test
    public void newcomerIsOfferedThePhotoAFriendUploaded() throws Exception {
        AccountJobsTest.newUser("13900000211");
        // The friend's id is read while they are still signed in, so their nickname can later be
        // matched in the credit line.
        long friend = FtCenterController.getInstance().getTokenBean().getUid();
        ContactEntity held = addUnregistered("13900000212");
        // A three-byte temporary file serves as the photo's content.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        FriendInfoController.getInstance().updateUserPhoto(held.getObjectId(), photo, null, 0);
        long heldUid = held.getObjectId();
        // First the server must record a photo id for the held number, then the local contact must
        // show it.
        assertTrue(AppDriver.until(() -> StandInRecord.user(StandInApp.server, heldUid).optLong("head_photo") != 0, 10000));
        // The upload's reply is handled before the friend signs out.
        assertTrue(AppDriver.until(() -> FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(heldUid).getHeadPhoto() != 0, 10000));
        AppDriver.settle(300);

        // Registering the held number returns the first screen the app opens, which is expected to
        // be the avatar picker.
        Intent next = AppDriver.signUp("13900000212");
        AccountJobsTest.assertScreen(AvaterSelectActivity.class, next);
        // The new account takes over the id the number was held under before it registered.
        assertEquals(heldUid, FtCenterController.getInstance().getTokenBean().getUid());
        AvaterSelectActivity avatars = (AvaterSelectActivity) AppDriver.open(next);
        // Only one photo is offered, and its image id matches the one the server stored for the
        // number.
        assertEquals("1 / 1", avatars.pageIndicator.getText().toString());
        assertEquals(StandInRecord.user(StandInApp.server, heldUid).optLong("head_photo"),
                ((HeadPhotoBean) ((List<?>) next.getSerializableExtra("list")).get(0)).getImageId());
        // Credited to the friend who uploaded it.
        assertTrue(AppDriver.visibleTexts(avatars).toString(), AppDriver.visibleTexts(avatars)
                .contains("——" + StandInRecord.user(StandInApp.server, friend).optString("nickname")));
    }
}
