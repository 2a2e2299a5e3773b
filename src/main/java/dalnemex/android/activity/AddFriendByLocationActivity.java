/*
 * Lists the device's phone contacts so the user can pick some and send them friend requests.
 * initView reads the user's existing friends. loadFriends reads the phonebook through
 * loadLocalContacts, drops people who are already friends or the user, and gives the rest to
 * ContactSelectAdapter with allCount as its selection limit. uploadMobiles sends the selected
 * contacts, and the outcome arrives later as an addFriendByMobileResult notification. That
 * notification closes the loading dialog and goes through handleAddResult, which either leaves the
 * page or reports failures and shrinks the list. Views are built only once a token exists, either
 * directly in onCreate or on the centerReady notification.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.other.MobileBean;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.task.friend.AddFriendByMobileTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalnemex.android.adapter.ContactSelectAdapter;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.activity2.AppInfo;
import dalnemex.android.component.SearchInputShapeView;
import dalnemex.android.component.SideBar;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.ContactInfo;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.tool.PhoneValidator;
import dalnemex.android.tool.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Md5Coder;

public class AddFriendByLocationActivity extends BaseActivity implements NotificationListener {
    private final String logTag = "AddFriendByLocationActivity";

    private final int requestCode = 23;

    private SearchInputShapeView searchInput;
    ListView listView;
    private TextView sideBarLetter;
    private SideBar sideBar;
    private Button addButton;

    /**
     * Upper bound on how many contacts may be selected. initView replaces it with the "allCount"
     * intent extra (default 10), and it is lowered after each partly failed add.
     */
    int allCount = 10;
    ContactSelectAdapter contactAdapter;
    ArrayList friendList;
    /**
     * Existing friends from the contact database. removeExistingFriends reads only its values, and
     * it stays null until initView runs.
     */
    Map goodFriends = null;
    TwoButtonDialog confirmDialog;

    private SquareDialog loadingDialog;

    /**
     * Set from the "isSignUp" extra. When true, a fully successful add or an empty phonebook leads
     * to GuidePlayActivity instead of closing the page.
     */
    boolean signUpMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_location_add_friend, this);

        signUpMode = getIntent().getBooleanExtra("isSignUp", false);


        initTitle();
        // Observers are registered before the token check so that, with no token yet, the later
        // centerReady notification can still build the view; onDestroy removes both.
        registerNotifications();
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        }
    }

    void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.addFriendByMobileResult);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.centerReady);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.addFriendByMobileResult);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.centerReady);
    }

    /**
     * Reports a partly failed add and resets the list. contacts are the entities the server
     * accepted, and failMobiles holds MD5 strings of the refused numbers. A local contact matches
     * when the MD5 of its phone equals one of those strings.
     */
    private void showAddFailures(List contacts, List failMobiles) {
        // Copy of the accepted contacts, handed to the dialog's cancel-click listener.
        ArrayList lastAdd = new ArrayList();
        lastAdd.addAll(contacts);

        StringBuffer sb = new StringBuffer();

        List<ContactInfo> contactAll = (ArrayList<ContactInfo>) contactAdapter.getItems();
        // Builds the dialog title from the failed contacts' names, each followed by a comma, then
        // a fixed suffix; two failures give "A,B," plus the suffix.
        for (ContactInfo contact : contactAll) {
            if (failMobiles.contains(Md5Coder.md5Str(contact.getPhone()))) {
                sb.append(contact.getName()).append(",");
            }
        }
        sb.append("添加失败");

        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(AddFriendByLocationActivity.this, R.style.TwoButtonDialog);
        twoButtonDialog.show();
        twoButtonDialog.setTitle(sb.toString());
        twoButtonDialog.setConfirmText("继续添加");
        twoButtonDialog.setOnCancelClickListener(new GuideStartClickListener(AddFriendByLocationActivity.this, twoButtonDialog, lastAdd));

        // Keys are the accepted contacts' mobile numbers, compared below with the MD5 of each
        // listed phone; the values are unused.
        Map success = new HashMap();

        for (ContactEntity contact : (List<ContactEntity>) contacts) {
            success.put(contact.getMobileNum(), null);
        }

        Iterator<ContactInfo> contactIterator = (Iterator<ContactInfo>) contactAdapter.getItems().iterator();

        // Every selection is cleared, and contacts that were added are removed through the
        // iterator, which avoids a ConcurrentModificationException while walking the collection.
        while (contactIterator.hasNext()) {
            ContactInfo contactInfo = contactIterator.next();
            if (contactInfo.isSelected()) {
                contactInfo.setSelected(false);
            }
            if (success.containsKey(Md5Coder.md5Str(contactInfo.getPhone()))) {
                contactIterator.remove();
            }
        }


        contactAdapter.notifyDataSetChanged();

        // The limit shrinks by the number of accepted contacts: with allCount 10 and 3 added, at
        // most 7 may now be picked. The selection count is now 0, so the button returns to its
        // plain label and is disabled.
        allCount = allCount - contacts.size();
        contactAdapter.setMaxSelect(allCount);
        contactAdapter.setSelectedCount(0);
        addButton.setText(getResources().getString(R.string.add_friend_btn_add));
        addButton.setEnabled(false);
    }

    /**
     * Decides by the task's failure list: an empty list means every number was added, and anything
     * else goes to showAddFailures.
     */
    private void handleAddResult(AddFriendByMobileTask task) {
        List failMobiles = task.getFailMobiles();
        List contacts = task.getContacts();

        if (failMobiles.size() == 0) {
            if (signUpMode) {
                PrefsCache prefs = PrefsCache.getInstance();
                SharedPrefs sharedPrefs = prefs.getPrefs("info", Context.MODE_PRIVATE, this);
                JSONObject jsonObject = new JSONObject();
                // Marks the guide as seen for this user and app version. The key is uid, an
                // underscore and versionName; the value is a JSON object with url "default" and
                // isFirst false. A JSON error is only printed, and the guide still starts.
                try {
                    jsonObject.put("url", "default");
                    jsonObject.put("isFirst", false);
                    sharedPrefs.saveString(FtCenterController.getInstance().center.getDbCenter().getInfo().getUid() + "_" + AppInfo.versionName, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ArrayList item = new ArrayList();
                item.addAll(contacts);

                // Passes the added contacts as a serializable list together with the friends-added
                // type.
                Intent intent = new Intent(this, GuidePlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", item);
                bundle.putInt("type", GuidePlayActivity.TYPE_FRIENDS_ADDED);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Outside sign-up, the page is closed together with the activity below it on
                // ActivityStack.
                ActivityStack.getInstance().finishMiddle();
                ActivityStack.getInstance().finishTop();
            }
        } else {
            showAddFailures(contacts, failMobiles);
        }
    }

    @Override
    protected void initView() {

        // Read before loadFriends, which depends on it through removeExistingFriends.
        goodFriends = FtCenterController.getInstance().center.getDbCenter().contactDb().searchGoodFriends();

        searchInput = (SearchInputShapeView) findViewById(R.id.add_friend_by_location_search_view);
        listView = (ListView) findViewById(R.id.add_friend_by_location_list);
        sideBarLetter = (TextView) findViewById(R.id.add_friend_by_location_sidebar_letter);
        addButton = (Button) findViewById(R.id.add_friend_by_location_add_button);
        sideBar = (SideBar) findViewById(R.id.add_friend_by_location_sidebar);
        sideBar.setTextView(sideBarLetter);
        sideBar.setOnTouchingLetterChangedListener(new AddFriendByLocationIndexListener(AddFriendByLocationActivity.this));

        addButton.setOnClickListener(new AddFriendByLocationClickListener(AddFriendByLocationActivity.this));

        searchInput.setOnClickEvent(new SearchNavigationClickListener(AddFriendByLocationActivity.this));


        // Must be set before loadFriends, because the adapter receives allCount as its selection
        // limit.
        allCount = getIntent().getIntExtra("allCount", 10);
        loadFriends();
    }

    /**
     * Sends the adapter's selected contacts through FriendInfoController, each as a MobileBean
     * holding the normalized phone and the name. The call returns without a result. The loading
     * dialog is created once and reused, and it stays up until the addFriendByMobileResult
     * notification.
     */
    protected void uploadMobiles() {
        if (loadingDialog == null) {
            loadingDialog = new SquareDialog(AddFriendByLocationActivity.this, R.style.SquareDialog);
        }
        loadingDialog.show();
        List contacts = new ArrayList();

        ArrayList<ContactInfo> friendSelect = contactAdapter.getSelectedItems();

        for (ContactInfo contact : friendSelect) {
            MobileBean mobileBean = new MobileBean();
            mobileBean.setMobile(contact.getPhone());
            mobileBean.setName(contact.getName());
            contacts.add(mobileBean);
        }

        FriendInfoController.getInstance().addFriendByMobile2(contacts);
    }

    private void loadFriends() {
        // The phonebook-label query runs first. If it returns nothing, including when it throws
        // and loadLocalContacts returns an empty list, it is repeated with the legacy sort_key
        // column.
        friendList = loadLocalContacts(this, false);
        if (friendList.size() == 0) {
            friendList = loadLocalContacts(this, true);
        }

        // During sign-up an empty phonebook opens the no-contacts guide, but the adapter is still
        // built below with the empty list.
        if (signUpMode && friendList.size() == 0) {
            Intent intent = new Intent(this, GuidePlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", GuidePlayActivity.TYPE_NO_CONTACTS);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Has to run before the adapter is created, so already-known friends are not in the list
        // it receives.
        removeExistingFriends();

        boolean showLevel = getIntent().getBooleanExtra("isShowLevel", false);


        contactAdapter = new ContactSelectAdapter(this, friendList, addButton, allCount, 0, showLevel);

        listView.setAdapter(contactAdapter);
    }

    /**
     * Drops local contacts whose MD5-hashed phone equals the mobile number of an existing friend
     * or of the current user. When goodFriends is null nothing is removed, not even the user's own
     * number.
     */
    private void removeExistingFriends() {
        if (goodFriends != null) {
            // Used as a set of mobile numbers; every value is null.
            Map friends = new HashMap();
            for (ContactEntity contact : (Collection<ContactEntity>) goodFriends.values()) {
                friends.put(contact.getMobileNum(), null);
            }

            friends.put(FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(FtCenterController.getInstance().getFtInfo().getUid()).getMobileNum(), null);//自己

            Iterator contactIterator = friendList.iterator();
            while(contactIterator.hasNext()){
                ContactInfo contactInfo = (ContactInfo)contactIterator.next();

                if(friends.containsKey(Md5Coder.md5Str(contactInfo.getPhone()))){
                    contactIterator.remove();
                }
            }
        }
    }

    /**
     * Reads the device phonebook into ContactInfo items ordered by sort_key. Each item gets a
     * single-letter index key and a normalized number, and known friends also get their level.
     * legacy chooses which column supplies the index letter.
     */
    public ArrayList loadLocalContacts(Activity context, boolean legacy) {

        List list = FtCenterController.getInstance().center.getDbCenter().friendDb().searchAllFds();

        Map contacts = FtCenterController.getInstance().center.getDbCenter().contactDb().searchAllFriends();

        // Maps each friend's mobile number, found through its uid in the contact table, to its
        // detail entity, so contacts can be tagged with getLevel2() below.
        Map friendsLevel = new HashMap();
        for (Object item : list) {
            FriendDetailEntity friendDetailEntity = (FriendDetailEntity) item;
            ContactEntity contact = (ContactEntity) contacts.get(friendDetailEntity.getUid());
            friendsLevel.put(contact.getMobileNum(), friendDetailEntity);
        }

        ArrayList result = new ArrayList();

        Cursor cursor = null;

        try {
            Uri phoneUrl = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    "sort_key",
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};

            // Without the legacy flag the phonebook label is read as the index letter
            if (!legacy) {
                projection[1] = "phonebook_label";
            }

            // Phone data rows are queried, so a contact with several numbers yields several rows;
            // these are merged below by number.
            cursor = context.getContentResolver().query(phoneUrl, projection, null, null, "sort_key");//结果排序
            if (cursor.moveToFirst()) {

                do {
                    ContactInfo contactInfo = new ContactInfo();

                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Spaces, hyphens and underscores are stripped, so "138 0013-8000" becomes
                    // "13800138000". Validation, de-duplication and MD5 matching all use this
                    // cleaned string.
                    if (phoneNumber.contains(" ")) {
                        phoneNumber = phoneNumber.replace(" ", "");
                    }
                    if (phoneNumber.contains("-")) {
                        phoneNumber = phoneNumber.replace("-", "");
                    }
                    if (phoneNumber.contains("_")) {
                        phoneNumber = phoneNumber.replace("_", "");
                    }

                    // Columns 0 and 1 are read by position in projection order: the display name,
                    // then the index column chosen above.
                    String contactName = cursor.getString(0);

                    String sortKey = cursor.getString(1);

                    int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                    contactInfo.setName(contactName);
                    // The index key is the first character of that column, upper-cased; a label
                    // starting with "a" gives 'A'.
                    contactInfo.setSortKey(sortKey.toUpperCase().charAt(0));
                    contactInfo.setPhone(phoneNumber);
                    contactInfo.setId(contactId);

                    // Rows without a name, or with a number PhoneValidator rejects, are skipped.
                    if (contactName != null && PhoneValidator.isValid(phoneNumber)) {
                        // Linear scan for an entry with the same number; only the first row for a
                        // number is kept, and later duplicates are dropped.
                        int i = 0;
                        while (i < result.size()) {
                            if (((ContactInfo) result.get(i)).getPhone().equals(phoneNumber)) {
                                break;
                            }
                            i++;
                        }
                        if (i == result.size()) {
                            // The level is looked up by the MD5 of the number, which matches the
                            // keys built from the contact table.
                            FriendDetailEntity gf = (FriendDetailEntity) friendsLevel.get(Md5Coder.md5Str(contactInfo.getPhone()));
                            if (gf != null) {
                                contactInfo.setLevel(gf.getLevel2());
                            }
                            result.add(contactInfo);
                        }
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Any failure while reading rows ends the loop and returns the contacts collected so
            // far; the cursor is closed in the finally block either way.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back closes this page through ActivityStack rather than the default Activity handling.
        ActivityStack.getInstance().finishTop();
    }

    @Override
    protected void initTitle() {
        // A non-empty "title" extra replaces the default title.
        String customTitle = getIntent().getStringExtra("title");
        if (customTitle == null || customTitle.isEmpty()) {
            titlebar_title.setTitle(getResources().getString(R.string.sign_up_third_add_friend_title));
        } else {
            titlebar_title.setTitle(customTitle);
        }
        titlebar_title.setLeftClick(new AddFriendByLocationCancelListener(AddFriendByLocationActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles contacts picked on another screen. result holds ids, and each contact that is
        // found and not yet selected is marked selected and added to the adapter's selected list.
        if (requestCode == RequestCodes.SELECT_CONTACTS && resultCode == RESULT_OK) {
            ArrayList<String> changedItems = (ArrayList<String>) data.getSerializableExtra("result");
            if (changedItems != null && changedItems.size() > 0) {
                int changedCount = 0;
                for (String uid : changedItems) {
                    ContactInfo contact = contactAdapter.getContactById(uid);
                    if (contact != null) {
                        if (contact.isSelected() == false) {
                            contact.setSelected(true);
                            contactAdapter.getSelectedItems().add(contact);
                            changedCount++;
                        }
                    }
                }
                // The count grows only by newly selected contacts. With 2 already selected, 3 new
                // ones and allCount 10, the button reads the add label plus "(5/10)".
                contactAdapter.setSelectedCount(changedCount + contactAdapter.getSelectedCount());
                addButton.setText(getResources().getString(R.string.add_friend_btn_add) + "(" + contactAdapter.getSelectedCount() + "/" + allCount + ")");
                addButton.setEnabled(true);
                contactAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void didReceivedNotification(int key, Object... args) {
        if (key == NotificationCenter.addFriendByMobileResult) {
            // The loading dialog closes on every result, whether or not the request succeeded.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // args[0] is the success flag and args[1] the finished task. On false nothing else
            // happens and the selection stays.
            if ((Boolean) args[0] == true) {
                AddFriendByMobileTask task = (AddFriendByMobileTask) args[1];
                handleAddResult(task);
            }
        }
        if (key == NotificationCenter.centerReady) {
            // Builds the view once the center becomes ready, for pages opened before a token
            // existed.
            initView();
        }
    }
}
