package dalnemex.android.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.common.ALog;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.FragmentAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.TitleBar;
import dalnemex.android.dialog.DropDownPopup;
import dalnemex.android.fragment.AddressBookFragment;
import dalnemex.android.fragment.MessageFragment;
import dalnemex.android.fragment.PersonalFragment;
import dalnemex.android.fragment.TribeFragment;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.model.ListItem;
import dalnemex.android.model.MenuItem;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.service.NoticationService;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

public class MainActivity extends FragmentActivity implements NotificationListener, View.OnClickListener {
    private TitleBar addTitleBar;
    private ArrayList addItems = new ArrayList();
    private final String addKey = "add";
    TitleBar[] tabTitleBars = new TitleBar[4];
    int currentIndex;
    DropDownPopup popupMenu;
    protected long lastEventTime = 0;
    private TitleBar personalTitleBar;
    long lastClickTime = 0;
    TitleBar menuTitleBar;
    private ArrayList menuItems = new ArrayList();
    private final String menuKey = "menu";
    private TitleBar messageTitleBar;
    private ArrayList messageItems = new ArrayList();
    private final String messageKey = "message";
    private final String logTag = "MainActivity";
    private final long delayMillis = 800;
    private FrameLayout messageTab;
    private FrameLayout addressBookTab;
    private FrameLayout tribeTab;
    private FrameLayout personalTab;
    private ImageView messageIcon;
    private ImageView addressBookIcon;
    private ImageView tribeIcon;
    private ImageView personalIcon;
    private ImageView messageIconSelected;
    private ImageView addressBookIconSelected;
    private ImageView tribeIconSelected;
    private ImageView personalIconSelected;
    private TextView messageBadge;
    private TextView addressBookBadge;
    private TextView tribeBadge;
    private TextView personalBadge;
    MessageFragment messageFragment;
    private AddressBookFragment addressBookFragment;
    private TribeFragment tribeFragment;
    private PersonalFragment personalFragment;
    private boolean isSignUp = false;
    private ArrayList fragments = new ArrayList();
    ViewPager viewPager;
    private FragmentAdapter fragmentAdapter;
    Handler handler = new MainActivityHandler(this);
    protected ImageView[] tabIcons = new ImageView[4];
    protected ImageView[] tabSelectedIcons = new ImageView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.main_activity);
        // Push must come before finishBelowTop so that this activity is the top entry and survives
        // while every activity below it is finished.
        ActivityStack.getInstance().push(this);
        ActivityStack.getInstance().finishBelowTop();
        // Observers are registered before the token check. Without a token the views stay
        // uninitialised until LOGIN_FINISHED arrives and calls initSession.
        registerNotifications();
        if (FtCenterController.getInstance().isTokenPresent()) {
            initSession();
        }
    }

    private void initSession() {
        initViews();
        this.isSignUp = getIntent().getBooleanExtra("isSignUp", false);
        // A fresh sign-up skips the background sync and only marks the application idle.
        if (!this.isSignUp) {
            startBackgroundSync();
        } else {
            ((MyApplication) getApplication()).setIdle(true);
        }
        SharedPrefs prefs = PrefsCache.getInstance().getPrefs("info", 0, this);
        // The first-sign-in flag is stored per user. For uid 42 the key is "42_firstSignin". It is
        // cleared after the one message fetch, so the fetch happens once per user.
        Boolean reg = Boolean.valueOf(prefs.getBoolean(new StringBuilder(String.valueOf(FtCenterController.getInstance().getFtInfo().getUid())).append("_").append("firstSignin").toString(), false));
        if (reg.booleanValue()) {
            FtCenterController.getInstance().center.getTaskCenter().chat().getMsgs();
            prefs.saveBoolean(new StringBuilder(String.valueOf(FtCenterController.getInstance().getFtInfo().getUid())).append("_").append("firstSignin").toString(), false);
        }
        startNotificationService();
    }

    /**
     * super is not called, so nothing is saved, including fragment state. After recreation the
     * four tab fragments are always built anew by initViews.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void startBackgroundSync() {
        new Thread(new MainSyncRunnable(this)).start();
    }

    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.STATE_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TAG_NUM_UPDATED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.UNREAD_UPDATED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_FINISHED);
    }

    private void startNotificationService() {
        startService(new Intent(this, NoticationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The exiting flag is consumed here. The jump to the first tab without animation happens
        // once per flag set.
        if (ActivityStack.getInstance().isExiting()) {
            this.viewPager.setCurrentItem(0, false);
            ActivityStack.getInstance().resetExiting();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An objectId of -1 means the extra is absent, and the intent is then ignored.
        long cchatId = intent.getLongExtra("typeId", -1);
        String msgEdit = intent.getStringExtra("editMessage");
        Intent i = new Intent(this, ChatActivity.class);
        long c_object_id = intent.getLongExtra("objectId", -1);
        Log.e("onNewIntent", "" + c_object_id);
        if (c_object_id != -1) {
            // isDetail defaults to true. Only an explicit false switches to the first tab instead
            // of opening the chat.
            if (!intent.getBooleanExtra("isDetail", true)) {
                this.viewPager.setCurrentItem(0);
                return;
            }
            i.putExtra("editMessage", msgEdit);
            i.putExtra("contact", FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(c_object_id));
            startActivity(i);
            this.messageFragment.clearUnread(cchatId);
            // A null or empty draft is treated the same, and both take the first update call. The
            // two calls differ only in the fifth argument.
            if (msgEdit == null || msgEdit.isEmpty()) {
                FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(cchatId, null, 0, null, 4, null, null, null);
            } else {
                FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(cchatId, null, 0, null, null, null, null, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity while a home screen exists. It sends the user home and
        // keeps the tabs alive, after dropping the in-memory image cache.
        ImageLoader.getInstance().clearMemoryCache();
        Intent home = new Intent("android.intent.action.MAIN");
        home.addCategory("android.intent.category.HOME");
        if (home.resolveActivity(getPackageManager()) != null) {
            startActivity(home);
        } else {
            super.onBackPressed();
        }
    }

    protected void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.vp_all);
        this.messageTab = (FrameLayout) findViewById(R.id.messageTab);
        this.addressBookTab = (FrameLayout) findViewById(R.id.addressBookTab);
        this.tribeTab = (FrameLayout) findViewById(R.id.tribeTab);
        this.personalTab = (FrameLayout) findViewById(R.id.personalTab);
        this.messageIcon = (ImageView) findViewById(R.id.messageIcon);
        this.addressBookIcon = (ImageView) findViewById(R.id.addressBookIcon);
        this.tribeIcon = (ImageView) findViewById(R.id.tribeIcon);
        this.personalIcon = (ImageView) findViewById(R.id.personalIcon);
        this.messageIconSelected = (ImageView) findViewById(R.id.messageIconSelected);
        this.addressBookIconSelected = (ImageView) findViewById(R.id.addressBookIconSelected);
        this.tribeIconSelected = (ImageView) findViewById(R.id.tribeIconSelected);
        this.personalIconSelected = (ImageView) findViewById(R.id.personalIconSelected);
        // Index order 0 to 3 (message, address book, tribe, personal) matches the fragment list,
        // the ViewPager positions and the onClick cases.
        this.tabIcons[0] = this.messageIcon;
        this.tabIcons[1] = this.addressBookIcon;
        this.tabIcons[2] = this.tribeIcon;
        this.tabIcons[3] = this.personalIcon;
        this.tabSelectedIcons[0] = this.messageIconSelected;
        this.tabSelectedIcons[1] = this.addressBookIconSelected;
        this.tabSelectedIcons[2] = this.tribeIconSelected;
        this.tabSelectedIcons[3] = this.personalIconSelected;
        this.messageBadge = (TextView) findViewById(R.id.messageBadge);
        this.addressBookBadge = (TextView) findViewById(R.id.addressBookBadge);
        this.tribeBadge = (TextView) findViewById(R.id.tribeBadge);
        this.personalBadge = (TextView) findViewById(R.id.personalBadge);
        initTitleBars();
        TribeManager.notifyUnreadCounts();
        if (this.messageFragment == null) {
            this.messageFragment = new MessageFragment();
        }
        if (this.addressBookFragment == null) {
            this.addressBookFragment = new AddressBookFragment();
        }
        if (this.tribeFragment == null) {
            this.tribeFragment = new TribeFragment();
        }
        if (this.personalFragment == null) {
            this.personalFragment = new PersonalFragment();
        }
        this.fragments.add(this.messageFragment);
        this.fragments.add(this.addressBookFragment);
        this.fragments.add(this.tribeFragment);
        this.fragments.add(this.personalFragment);
        if (this.fragmentAdapter == null) {
            this.fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), this.fragments);
        }
        this.viewPager.setAdapter(this.fragmentAdapter);
        // Keeps one page on each side of the current page alive, so at most three of the four
        // fragments hold views at once.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        this.messageTab.setOnClickListener(this);
        this.addressBookTab.setOnClickListener(this);
        this.tribeTab.setOnClickListener(this);
        this.personalTab.setOnClickListener(this);
        this.viewPager.setCurrentItem(0);
    }

    private void initTitleBars() {
        this.menuTitleBar = (TitleBar) findViewById(R.id.menuTitleBar);
        if (ServerAddresses.getSignState(this) == -1) {
            this.menuTitleBar.setTitle(getResources().getString(R.string.menu_title_dis1));
        } else {
            this.menuTitleBar.setTitle(getResources().getString(R.string.menu_title_conn));
        }
        this.menuItems.clear();
        this.menuItems.add(new MenuItem("menu", (int) R.color.titlebar_button_text_color, 1, (int) R.drawable.main_more_title));
        this.menuTitleBar.setRighClick(this.menuItems);
        this.menuTitleBar.setOnRightListener(new MainSyncListener(this));
        if (((MyApplication) getApplication()).getRunning()) {
            this.menuTitleBar.setLeftText(new MainInvitationClickListener(this), getResources().getString(R.string.add_friend_left_text));
        }
        this.menuTitleBar.setOnClickListener(new MainDoubleClickListener(this));
        this.addTitleBar = (TitleBar) findViewById(R.id.addressBookTitleBar);
        this.addTitleBar.setTitle(getResources().getString(R.string.address_book_title));
        this.addItems.clear();
        this.addItems.add(new MenuItem("add", (int) R.color.titlebar_button_text_color, 1, (int) R.drawable.main_add_title));
        this.addTitleBar.setRighClick(this.addItems);
        this.addTitleBar.setOnRightListener(new MainRefreshListener(this));
        this.messageTitleBar = (TitleBar) findViewById(R.id.messageTitleBar);
        this.messageTitleBar.setTitle(getResources().getString(R.string.message_title));
        this.messageItems.clear();
        this.messageItems.add(new MenuItem("message", (int) R.color.titlebar_button_text_color, 2, (int) R.layout.title_message_more));
        this.messageTitleBar.setRighClick(this.messageItems);
        this.messageTitleBar.setOnRightListener(new MainMessageListener(this));
        this.personalTitleBar = (TitleBar) findViewById(R.id.personalTitleBar);
        this.personalTitleBar.setTitle(getResources().getString(R.string.personal_title));
        // Position 0 shows the menu bar, 1 the address book bar, 2 the message bar and 3 the
        // personal bar. The message bar therefore appears on the tribe tab, and the menu bar
        // appears on the message tab.
        this.tabTitleBars[0] = this.menuTitleBar;
        this.tabTitleBars[1] = this.addTitleBar;
        this.tabTitleBars[2] = this.messageTitleBar;
        this.tabTitleBars[3] = this.personalTitleBar;
        // All four title bars must be assigned before this call, because selectTab touches every
        // one of them.
        selectTab(0);
    }

    final void openAddFriend() {
        startActivity(new Intent(this, AddFriendActivity.class));
    }

    // Lets the title bar listener open the popup menu.
    static void openPopupMenu(MainActivity activity, View anchor) {
        activity.showPopupMenu(anchor);
    }

    /**
     * A new popup is built on each call, and toggle opens it or closes it against the anchor.
     */
    void showPopupMenu(View anchor) {
        ArrayList list = new ArrayList();
        list.add(new ListItem("添加好友", (int) R.drawable.list_add_friend));
        list.add(new ListItem("发起群聊", (int) R.drawable.list_group_chat));
        list.add(new ListItem("扫一扫", (int) R.drawable.list_qr_code));
        list.add(new ListItem("全部标为已读", (int) R.drawable.list_clean_all));
        this.popupMenu = new DropDownPopup(this, list, getResources().getDimensionPixelOffset(R.dimen.drop_down_height));
        this.popupMenu.setOnItemClickListener(new MainMenuItemClickListener(this));
        this.popupMenu.toggle(anchor);
    }

    final int getRemainingAddCount() {
        // Clamped at zero. A limit of 20 with 5 added today leaves 15. With 25 added today the
        // result is 0 rather than -5.
        int remainingCount = FtCenterController.getInstance().center.getDbCenter().getInfo().getAddDayLimit() - FtCenterController.getInstance().center.getDbCenter().friendDb().searchTodayNum();
        if (remainingCount <= 0) {
            return 0;
        }
        return remainingCount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Cancelled results leave the personal page and scan handling untouched.
        if (requestCode == RequestCodes.PERSONAL_INFO_EDIT && resultCode == -1) {
            this.personalFragment.setPhotoPath(data.getStringExtra("result"));
        }
        if (requestCode == RequestCodes.PERSONAL_PHOTO && resultCode == -1) {
            this.personalFragment.requestPhotoCut();
        }
        if (requestCode == RequestCodes.SCAN_QRCODE && resultCode == -1) {
            handleScanResult(data.getStringExtra("SCAN_RESULT"));
        }
    }

    /**
     * Expects "number&text". For "123&abc" the id is 123 and the code is "abc". "x&abc" fails
     * parsing, and "123&" splits into one part, so it fails on the missing index. Both cases end
     * in the error toast.
     */
    private void handleScanResult(String source) {
        if (source.contains("&")) {
            try {
                String[] accountString = source.split("&");
                FtCenterController.getInstance().center.getTaskCenter().friend().getInfoByIcode(Long.valueOf(accountString[0]).longValue(), accountString[1], new MainInfoCallback(this));
            } catch (Exception e) {
                new ToastHelper(this, getString(R.string.card_error)).show();
            }
        } else {
            new ToastHelper(this, getString(R.string.card_error)).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.messageTab :
                // false skips the page-scroll animation when a tab is tapped.
                this.viewPager.setCurrentItem(0, false);
                return;
            case R.id.addressBookTab :
                this.viewPager.setCurrentItem(1, false);
                return;
            case R.id.tribeTab :
                this.viewPager.setCurrentItem(2, false);
                return;
            case R.id.personalTab :
                this.viewPager.setCurrentItem(3, false);
                return;
            default:
                return;
        }
    }

    /**
     * Exactly one title bar stays visible (0 is VISIBLE, 8 is GONE). The selected icon of the
     * chosen tab is shown and its plain icon hidden, with the reverse for the other three tabs.
     * Positions outside 0 to 3 change nothing.
     */
    final void selectTab(int position) {
        switch (position) {
            case 0:
                this.menuTitleBar.setVisibility(0);
                this.addTitleBar.setVisibility(8);
                this.messageTitleBar.setVisibility(8);
                this.personalTitleBar.setVisibility(8);
                // View.setAlpha exists only from API 11, so older devices take the branch after
                // this block with the same values.
                if (Build.VERSION.SDK_INT >= 11) {
                    this.menuTitleBar.setAlpha(1.0f);
                    this.messageIcon.setAlpha(0.0f);
                    this.addressBookIcon.setAlpha(1.0f);
                    this.tribeIcon.setAlpha(1.0f);
                    this.personalIcon.setAlpha(1.0f);
                    this.messageIconSelected.setAlpha(1.0f);
                    this.addressBookIconSelected.setAlpha(0.0f);
                    this.tribeIconSelected.setAlpha(0.0f);
                    this.personalIconSelected.setAlpha(0.0f);
                    return;
                }
                com.nineoldandroids.view.ViewHelper.setAlpha(this.menuTitleBar, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIcon, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIconSelected, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIconSelected, 0.0f);
                return;
            case 1:
                this.addTitleBar.setVisibility(0);
                this.menuTitleBar.setVisibility(8);
                this.messageTitleBar.setVisibility(8);
                this.personalTitleBar.setVisibility(8);
                if (Build.VERSION.SDK_INT >= 11) {
                    this.addTitleBar.setAlpha(1.0f);
                    this.messageIcon.setAlpha(1.0f);
                    this.addressBookIcon.setAlpha(0.0f);
                    this.tribeIcon.setAlpha(1.0f);
                    this.personalIcon.setAlpha(1.0f);
                    this.messageIconSelected.setAlpha(0.0f);
                    this.addressBookIconSelected.setAlpha(1.0f);
                    this.tribeIconSelected.setAlpha(0.0f);
                    this.personalIconSelected.setAlpha(0.0f);
                    return;
                }
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addTitleBar, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIcon, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIconSelected, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIconSelected, 0.0f);
                return;
            case 2:
                this.messageTitleBar.setVisibility(0);
                this.addTitleBar.setVisibility(8);
                this.menuTitleBar.setVisibility(8);
                this.personalTitleBar.setVisibility(8);
                if (Build.VERSION.SDK_INT >= 11) {
                    this.messageTitleBar.setAlpha(1.0f);
                    this.messageIcon.setAlpha(1.0f);
                    this.addressBookIcon.setAlpha(1.0f);
                    this.tribeIcon.setAlpha(0.0f);
                    this.personalIcon.setAlpha(1.0f);
                    this.messageIconSelected.setAlpha(0.0f);
                    this.addressBookIconSelected.setAlpha(0.0f);
                    this.tribeIconSelected.setAlpha(1.0f);
                    this.personalIconSelected.setAlpha(0.0f);
                    return;
                }
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageTitleBar, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIcon, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIconSelected, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIconSelected, 0.0f);
                return;
            case 3:
                this.personalTitleBar.setVisibility(0);
                this.addTitleBar.setVisibility(8);
                this.menuTitleBar.setVisibility(8);
                this.messageTitleBar.setVisibility(8);
                if (Build.VERSION.SDK_INT >= 11) {
                    this.personalTitleBar.setAlpha(1.0f);
                    this.messageIcon.setAlpha(1.0f);
                    this.addressBookIcon.setAlpha(1.0f);
                    this.tribeIcon.setAlpha(1.0f);
                    this.personalIcon.setAlpha(0.0f);
                    this.messageIconSelected.setAlpha(0.0f);
                    this.addressBookIconSelected.setAlpha(0.0f);
                    this.tribeIconSelected.setAlpha(0.0f);
                    this.personalIconSelected.setAlpha(1.0f);
                    return;
                }
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalTitleBar, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIcon, 1.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIcon, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.messageIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.addressBookIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.tribeIconSelected, 0.0f);
                com.nineoldandroids.view.ViewHelper.setAlpha(this.personalIconSelected, 1.0f);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These four removals must mirror registerNotifications, or the center keeps a reference
        // to a destroyed activity.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.STATE_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TAG_NUM_UPDATED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.UNREAD_UPDATED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_FINISHED);
    }

    // Hides the soft keyboard when a touch starts outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN, so the keyboard check runs only once per gesture. Other actions
        // go to the window first and then to onTouchEvent, which is the platform's default path
        // for an activity.
        if (ev.getAction() == 0) {
            View v = getCurrentFocus();
            // isOutsideEditText returns true only for a focused EditText, so v is never null when
            // the keyboard is hidden below.
            if (isOutsideEditText(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService("input_method");
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    /**
     * Returns false when nothing has focus or the focused view is not an EditText. The bounds are
     * strict, so a touch exactly on an edge counts as outside. For example, a field at window
     * position (10, 100) sized 200x50 contains only touches with 10 < x < 210 and 100 < y < 150.
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        boolean z = false;
        if (!(v == null || !(v instanceof EditText))) {
            int[] leftTop = new int[2];
            v.getLocationInWindow(leftTop);
            int bottom = leftTop[1] + v.getHeight();
            int right = leftTop[0] + v.getWidth();
            if (event.getX() > ((float) leftTop[0]) && event.getX() < ((float) right) && event.getY() > ((float) leftTop[1]) && event.getY() < ((float) bottom)) {
                z = true;
            }
            return !z;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect frame = new Rect();
        // The top of the visible display frame is stored as the status bar height. It is refreshed
        // on every focus change.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        ((MyApplication) getApplication()).setCount(frame.top);
    }

    public void setMessageCount(int messageCount) {
        if (messageCount > 0) {
            // Counts above 99 show a fixed marker instead of digits, so 99 shows "99" and 150
            // shows the marker. Zero or negative hides the badge and resets its text to "0".
            if (messageCount > 99) {
                this.messageBadge.setText("···");
            } else {
                this.messageBadge.setText(String.valueOf(messageCount));
            }
            this.messageBadge.setVisibility(0);
            return;
        }
        this.messageBadge.setText(String.valueOf(0));
        this.messageBadge.setVisibility(8);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            int tribeMessageCount = 0;
            // args[0] is read as an Integer here. Any cast or index failure in this method is
            // swallowed by the catch below and leaves the UI unchanged.
            if (id == NotificationCenter.STATE_CHANGED) {
                // -1 means disconnected, the same value initTitleBars checks through getSignState.
                if (((Integer) args[0]).intValue() == -1) {
                    this.menuTitleBar.setTitle(getResources().getString(R.string.menu_title_dis1));
                } else {
                    this.menuTitleBar.setTitle(getResources().getString(R.string.menu_title_conn));
                }
            }
            if (id == NotificationCenter.TAG_NUM_UPDATED) {
                int tagNum = ((Integer) args[0]).intValue();
                ALog.log(2, "MainActivity", "UPDATA_TAGNUM: " + tagNum);
                setMessageCount(tagNum);
            }
            if (id == NotificationCenter.UNREAD_UPDATED) {
                // The tribe count is used only while the "tribalMessage" preference is on. A
                // missing preference counts as on.
                if (PrefsCache.getInstance().getPrefs("info", 0, this).getBoolean("tribalMessage", true)) {
                    tribeMessageCount = ((Integer) args[0]).intValue();
                }
                int unReplyCount = ((Integer) args[1]).intValue();
                this.messageTitleBar.setCount(unReplyCount);
                // With no unreplied items the tribe badge shrinks to the drop_down_text_size
                // dimension and shows no text. It is visible only when tribe messages are waiting.
                // Otherwise it uses unread_text_size and shows the unreplied count.
                if (unReplyCount == 0) {
                    ViewGroup.LayoutParams params = this.tribeBadge.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(R.dimen.drop_down_text_size);
                    params.width = getResources().getDimensionPixelOffset(R.dimen.drop_down_text_size);
                    this.tribeBadge.setLayoutParams(params);
                    this.tribeBadge.setText("");
                    if (tribeMessageCount > 0) {
                        if (!this.tribeBadge.isShown()) {
                            this.tribeBadge.setVisibility(0);
                        }
                    } else {
                        this.tribeBadge.setVisibility(8);
                    }
                } else {
                    ViewGroup.LayoutParams params2 = this.tribeBadge.getLayoutParams();
                    params2.height = getResources().getDimensionPixelOffset(R.dimen.unread_text_size);
                    params2.width = getResources().getDimensionPixelOffset(R.dimen.unread_text_size);
                    this.tribeBadge.setLayoutParams(params2);
                    this.tribeBadge.setText(String.valueOf(unReplyCount));
                    if (!this.tribeBadge.isShown()) {
                        this.tribeBadge.setVisibility(0);
                    }
                }
            }
            if (id == NotificationCenter.LOGIN_FINISHED) {
                initSession();
            }
        } catch (Exception e) {
        }
    }
}
