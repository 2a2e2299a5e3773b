/*
 * Shows one contact's tribe page: a header with avatar, name, lord line, follow state and a
 * background image, above a pull-to-refresh XListView of image topics. Topics are read from the
 * local topic database in pages, and the server is asked for newer or older topics through task
 * callbacks when the local store runs out. onCreate reads the "contact" extra, registers for
 * notifications and, only when a token is present, runs refreshPage, which looks up the tribe and
 * then builds the title bar and the list. When no tribe is stored locally, loadTribeFromServer
 * runs, and setupViews and hideLoading finish the page afterwards. The fields contact, tribe,
 * headerInfo and adapter are shared by every step, and notifications from NotificationCenter keep
 * them and the visible rows in step.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.file.ImageBean;
import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.PostBean;
import ft.common.ALog;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.entity.base.TribeEntity;
import ft.core.entity.base.UserDetailEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.TopicBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.PhotoItemViewHolder;
import dalnemex.android.adapter.TribePhotoAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.TitleBar;
import dalnemex.android.dialog.ConfirmDialog2;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MenuItem;
import dalnemex.android.model.RecentContact;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;

import wv.common.helper.FileHelper;
import wv.common.unit.HR;

/**
 * Receives NotificationCenter events through didReceivedNotification, and pull-to-refresh and
 * load-more events from the XListView through onRefresh and onLoadMore.
 */
public class PersonTribeActivity extends Activity implements NotificationListener,
        XListViewListener {
    // region face widget

    private final String TAG = "PersonTribeActivity";

    /**
     * Pushed down by the status bar height in setupStatusBar on KitKat and later, so it is not
     * drawn under the translucent status bar.
     */
    protected TitleBar titleBar;

    XListView listView;

    TribePhotoAdapter adapter;

    private ImageView messageButton;

    private ImageView emptyIcon;

    private TextView lordText;

    private TextView emptyText;

    private TextView followStatusText;

    private ImageView followStatusIcon;

    private View footerView;

    /**
     * Sized by layout before applyBackground reads its width and height; a background applied
     * before layout would scale by zero and be skipped.
     */
    RelativeLayout headerLayout;
    View headerBackground;

    View headerView;

    /**
     * Created only on KitKat and later, so it stays null on older devices.
     */
    com.readystatesoftware.systembartint.SystemBarTintManager tintManager;

    // endregion

    // region models

    RecentContact headerInfo;

    private final long refreshDelay = 800;

    /**
     * Page size for both the local topic query and the server request for older topics;
     * loadMoreTopics also compares each local page against it to decide whether the server must be
     * asked.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Upper bound for local topic queries; Long.MAX_VALUE means no bound, so the first page starts
     * from the newest stored topic.
     */
    long maxTopicId = Long.MAX_VALUE;

    /**
     * Passed unchanged, together with sendCount, to sendImageTopic whenever a failed topic is
     * retried.
     */
    private long startTime = 0;

    private long sendCount = 3;

    /**
     * 联系人
     */
    ContactEntity contact;

    /**
     * 部落信息
     */
    TribeEntity tribe;

    /**
     * 用户详情
     */
    private UserDetailEntity userDetail;

    /**
     * 好友确认对话框
     */
    TwoButtonDialog confirmDialog;

    /**
     * 加载对话框
     */
    SquareDialog loadingDialog;

    ConfirmDialog2 popupDialog;

    /**
     * Status bar height plus a margin on KitKat and later, or the margin alone on older devices;
     * initHeader uses it as the top offset.
     */
    private int statusBarHeight = 0;

    long lastTime = 0;

    /**
     * Reused by addMenuItems, which clears it first, so a repeated call never doubles the entries.
     */
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

    /**
     * Bound to this activity so that work finished off the page, such as the tribe load, can come
     * back to it.
     */
    Handler handler = new PersonTribeHandler(this);

    /**
     * Temporary cache directory from the application, handed to ImageUtils when the header avatar
     * is loaded.
     */
    String cacheDir;

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "contact" extra must be present, because nearly every later step reads
        // contact.getObjectId() without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_tribe);
        ActivityStack.getInstance().push(this);

        // The title bar has to be found before setupStatusBar, which changes its layout margins.
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        setupStatusBar();
        final MyApplication app = (MyApplication) this.getApplication();
        this.cacheDir = app.getTempCachePath();

        contact = (ContactEntity) this.getIntent().getSerializableExtra("contact");
        // Observers are registered before the token check, so a TRIBE_RELOAD notification can
        // still build the page through refreshPage when no token is present yet.
        registerNotifications();
        if (FtCenterController.getInstance().isTokenPresent()) {
            refreshPage();
        }
    }

    /**
     * Runs from onCreate and again on TRIBE_RELOAD; tribe stays null when nothing is stored
     * locally, and bindTopicList then fetches it from the server.
     */
    private void refreshPage() {
        if (contact != null) {
            tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb()
                    .searchTribe(contact.getObjectId());
        }
        initTitleBar();
        initViews();
    }

    // region init

    private void setupStatusBar() {
        // On KitKat and later both system bars become translucent with a fully transparent tint,
        // so the header can draw behind the status bar; the title bar and header are then moved
        // down by the status bar height.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // set a custom tint color for all system bars
            tintManager.setTintResource(R.color.colorPrimary);
            tintManager.setTintAlpha(0.0f);

            final com.readystatesoftware.systembartint.SystemBarTintManager.SystemBarConfig inserts = tintManager.getConfig();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBar
                    .getLayoutParams();
            layoutParams.setMargins(0, inserts.getStatusBarHeight(), 0, 0);
            titleBar.setLayoutParams(layoutParams);
            // For example, a 72 px status bar plus a 24 px margin dimension gives statusBarHeight
            // = 96.
            statusBarHeight = inserts.getStatusBarHeight()
                    + getResources().getDimensionPixelOffset(
                            R.dimen.activity_horizontal_margin2);

        } else {
            statusBarHeight = getResources().getDimensionPixelOffset(
                    R.dimen.activity_horizontal_margin2);
        }
    }

    /**
     * Clamps value into [base, max] and returns 255 minus it; with base 0 and max 255, a value of
     * 300 gives 0 and a value of -10 gives 255.
     */
    final float computeAlpha(float value, float max, float base) {
        value = Math.min(Math.max(value, base), max);

        return 255 - value;
    }

    /**
     * Also runs again on each TRIBE_RELOAD, and it resets the list state and sets the listeners
     * each time.
     */
    protected void initViews(){
        this.listView = (XListView) this.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.resetState();
        listView.setXListViewListener(this, 1);

        // 头部滑动监听器
        listView
                .setOnScrollListener(new HeaderScrollListener(this));

        this.messageButton = (ImageView) this.findViewById(R.id.messageButton);
        this.emptyIcon = (ImageView) this.findViewById(R.id.empty_icon);
        // The message button is hidden when there is no friend detail, or when the contact's isUse
        // is non-zero and its level2 is at most 1; updateFooter later reads this visibility to
        // decide whether to show the empty hint.
        FriendDetailEntity fd = FtCenterController.getInstance().center.getDbCenter().friendDb()
                .searchFd(contact.getObjectId());

        if (fd == null) {
            messageButton.setVisibility(View.GONE);
        } else {
            if (contact.getIsUse() != 0 && fd.getLevel2() <= 1) {
                messageButton.setVisibility(View.GONE);
            }
        }

        // Must come after messageButton and emptyIcon are found, because building the list may
        // lead to updateFooter, which reads both.
        bindTopicList();

        messageButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * The same seven ids are removed in onDestroy, so the two lists must change together or an
     * observer stays registered after the activity is gone.
     */
    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TRIBE_LORD_CHANGED);
        NotificationCenter.getInstance()
                .addObserver(this, NotificationCenter.TOPIC_STATUS_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOPIC_DELETED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.FRIEND_FOLLOWED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TRIBE_RELOAD);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOPIC_LIKE_COUNT);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOPIC_COMMENT_COUNT);
    }

    /**
     * 绑定数据列表
     */
    private void bindTopicList() {
        // With a stored tribe the header and topics are built at once; without one, the tribe is
        // fetched from the server and setupViews finishes the header later.
        ArrayList<TopicItem> items = new ArrayList<>();
        if (tribe != null) {
            loadUserInfo();

            initHeader();

            // A "time" extra other than -1 opens the list at that point: topics between it and
            // maxTopicId are loaded and the last of them is selected.
            long time = getIntent().getLongExtra("time", -1);

            if (time == -1) {
                // With no time extra the newest local page is shown, and startRefresh then puts
                // the list into its refreshing state so newer topics are requested.
                items = loadTopicsBefore(maxTopicId);

                adapter = new TribePhotoAdapter(this, items);

                listView.setAdapter(adapter);
                listView.startRefresh();
            } else {
                items = loadTopicsBetween(time);

                adapter = new TribePhotoAdapter(this, items);

                listView.setAdapter(adapter);
                // Position 0 is the header added in initHeader, so position items.size() is the
                // last loaded topic; with three topics, positions 1 to 3 are topics and 3 is
                // selected.
                listView.setSelection(items.size());
            }

            listView.setOnItemClickListener(new TopicItemClickListener(this));
        } else {
            loadTribeFromServer();
        }
    }

    /**
     * 服务器加载部落后 (PersonTribeHandler what 3): closes the loading dialog of
     * loadTribeFromServer.
     */
    final void hideLoading() {
        // Does nothing when the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The part of bindTopicList that needs the tribe, for a tribe that has just been loaded.
     */
    final void setupViews() {
        // Repeats the tribe-dependent steps of bindTopicList but sets no adapter, so tribe must
        // already be assigned before this runs.
        loadUserInfo();
        initHeader();
        listView.setOnItemClickListener(new TopicItemClickListener(this));
    }

    /**
     * Deletes the stored topic by its local id narrowed to int, then takes the row out of the
     * adapter; a null item is ignored.
     */
    void removeTopicItem(TopicItem item) {
        if (item != null) {
            FtCenterController.getInstance().center.getDbCenter().topicDb()
                    .deleteTopicLId((int) item.getId());
            adapter.removeItem(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the failed topic's stored status to 0 and its row position to 0, then resends it with
     * one source image file per image index of the topic.
     */
    void retryTopic(TopicItem item) {
        ImageTopicEntity topic = (ImageTopicEntity) TopicBuilder.build(item.getTopic());
        FtCenterController.getInstance().center.getDbCenter().topicDb()
                .updateFailTopicStatusLId(item.getId(), 0);
        item.setPosition(0);
        adapter.notifyDataSetChanged();

        // For example, a topic with three images sends the SOURCE files at indexes 0, 1 and 2 of
        // its file name.
        List<File> sources = new LinkedList<>();
        int count = topic.getImages().size();

        String fileName = topic.getFileName();
        for (int i = 0; i < count; i++) {
            File file = FtCenterController.getInstance().center.getFileCenter()
                    .getTribeImageFile(fileName, i, ImageBean.ImageType.SOURCE);
            sources.add(file);
        }
        List<Long> relateUids = PostBean.longStrToList(topic.getRelateUidArray());
        FtCenterController
                .getInstance().center.getTaskCenter().tribe()
                .sendImageTopic(topic.getLocalId(), topic.getTribeId(), topic.getTitle(),
                        startTime, sendCount, topic.getIsAnonymous(), relateUids, topic.getText(),
                        sources, new SendTopicCallback(this, item), 1);
    }

    // 访问网络获取数据
    private void loadTribeFromServer() {
        // The loading dialog is created once and reused, and addFriend shares the same instance.
        if (loadingDialog == null) {
            loadingDialog = new SquareDialog(this, R.style.dialog_loading);
        }
        loadingDialog.show();

        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .getTribeDynamic(contact.getObjectId(), new GetTribeDynamicCallback(this));
    }

    // endregion

    // region events

    @Override
    protected void onDestroy() {
        // Removes exactly the observers added in registerNotifications.
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TRIBE_LORD_CHANGED);
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.TOPIC_STATUS_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TOPIC_DELETED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.FRIEND_FOLLOWED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TRIBE_RELOAD);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TOPIC_LIKE_COUNT);
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.TOPIC_COMMENT_COUNT);
    }

    // endregion

    // region methods

    /**
     * load page数据
     * 
     * @param maxTopicId
     */
    ArrayList loadTopicsBefore(long maxTopicId) {
        // Returns up to PAGE_SIZE items; a topic that buildTopicItem cannot turn into a row is
        // dropped, so fewer can come back even when the database holds more.
        ArrayList<TopicItem> items = new ArrayList<TopicItem>();
        List<TopicEntity> topics = FtCenterController.getInstance().center.getDbCenter().topicDb()
                .searchTopicsTrId(contact.getObjectId(), maxTopicId, PAGE_SIZE);

        for (TopicEntity topic : topics) {
            TopicItem item = buildTopicItem(topic);
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * 加载最大topic和最小topic之间的数据
     * 
     * @param minTopicId
     */
    ArrayList loadTopicsBetween(long minTopicId) {
        // minTopicId is the lower end and the maxTopicId field the upper end; with the default
        // maxTopicId this returns every local topic from minTopicId onward.
        ArrayList<TopicItem> items = new ArrayList<TopicItem>();
        List<TopicEntity> topics = FtCenterController.getInstance().center.getDbCenter().topicDb()
                .searchTopicsBetweenTrId(contact.getObjectId(), minTopicId, maxTopicId);

        for (TopicEntity topic : topics) {
            TopicItem item = buildTopicItem(topic);
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Builds headerInfo from the contact, its user detail and the tribe; the follow state passed
     * in is 2 when a contact above level 1 has isFollow 1, 1 when a contact above level 1 has any
     * other isFollow value, and 0 otherwise.
     */
    final void loadUserInfo() {
        userDetail = FtCenterController.getInstance().center.getDbCenter().userdb()
                .searchUd(contact.getObjectId());
        int followCount = 0;

        FriendDetailEntity fd = FtCenterController.getInstance().center.getDbCenter().friendDb()
                .searchFd(contact.getObjectId());
        // A contact above level 1 needs a stored friend detail here, because fd is read without a
        // null check.
        if (contact.getLevel() > 1) {
            int isFollow = fd.getIsFollow();
            if (isFollow == 1) {
                followCount = 2;
            } else if (contact.getLevel() > 1) {
                followCount = 1;
            }
        } else {
            followCount = 0;
        }

        // The second header line is the contact's user signature when the contact is the lord,
        // "lord is X" with the lord's display name when another user is lord, and the no-lord text
        // when the tribe has no lord.
        if (tribe.getHasLord() == 1) {
            if (tribe.getLordUid() == contact.getObjectId()) {
                headerInfo = new RecentContact(ImageUtils.getDisplayName(contact),
                        userDetail.getUserSign(), contact.getHeadPhoto(), followCount,
                        tribe.getTribeBackground());
            } else {
                ContactEntity lord = FtCenterController.getInstance().center.getDbCenter()
                        .contactDb().searchContact(tribe.getLordUid());
                headerInfo = new RecentContact(ImageUtils.getDisplayName(contact), String.format(
                        getResources().getString(R.string.tribeLord2), ImageUtils
                                .getDisplayName(lord)), contact.getHeadPhoto(), followCount,
                        tribe.getTribeBackground());
            }
        } else {
            headerInfo = new RecentContact(ImageUtils.getDisplayName(contact), getResources()
                    .getString(R.string.tribeLord1), contact.getHeadPhoto(), followCount,
                    tribe.getTribeBackground());
        }
    }

    /**
     * The header view is inflated and added to the list only on the first call; later calls, from
     * TRIBE_RELOAD or setupViews, reuse it and only rebind its text, image and listeners.
     */
    final void initHeader() {
        final boolean headerAdded = headerView != null;
        if (!headerAdded) {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_person_tribe_list, null);
        }
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.header_layout);
        RelativeLayout titleLayout = (RelativeLayout) headerView.findViewById(R.id.title_layout);
        headerBackground = headerView.findViewById(R.id.header_background);

        CircleImageView avatarImage = (CircleImageView) headerView.findViewById(R.id.image_avatar);

        TextView nameText = (TextView) headerView.findViewById(R.id.name_text);
        lordText = (TextView) headerView.findViewById(R.id.lord_image);
        LinearLayout followLayout = (LinearLayout) headerView
                .findViewById(R.id.follow_status_layout);
        followStatusIcon = (ImageView) headerView.findViewById(R.id.follow_status_image);
        followStatusText = (TextView) headerView.findViewById(R.id.follow_status_text);

        // 适应状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout
                    .getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            titleLayout.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) listView.getLayoutParams();

            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            listView.setLayoutParams(layoutParams);
        }

        nameText.setText(headerInfo.getName());
        lordText.setText(headerInfo.getPhone());
        followLayout.setVisibility(View.VISIBLE);

        // Follow state 0 shows the follow action, 1 and 2 show two followed styles, and 3 hides
        // the control; loadUserInfo only produces 0, 1 or 2.
        switch (headerInfo.getCount()) {
            case 0:
                followStatusText.setText(getResources().getString(R.string.un_follow));
                followStatusIcon.setImageResource(R.drawable.add);
                break;
            case 1:
                followStatusText.setText(getResources().getString(R.string.followed_each));
                followStatusIcon.setImageResource(R.drawable.tick);
                break;
            case 2:
                followStatusText.setText(getResources().getString(R.string.followed));
                followStatusIcon.setImageResource(R.drawable.tick_follow);
                break;
            case 3:
                followLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The size object is filled by getSamplePhotoFile and then passed with both files to
        // loadImage4.
        HR size = new HR();
        File small = FtCenterController.getInstance().center.getFileCenter()
                .getSamplePhotoFile(headerInfo.getId(), size);
        File original = FtCenterController.getInstance().center.getFileCenter()
                .getPhotoFile(headerInfo.getId(), ImageBean.ImageType.MIDDLE);

        ImageUtils.loadImage4(headerInfo.getId(), size, original, small, avatarImage, cacheDir,
                ImageOptions.DEFAULT_AVATAR, 0);

        followLayout.setOnClickListener(new TabSelectClickListener(this));

        // The global layout listener runs once headerLayout has real dimensions, which
        // applyBackground needs in order to scale the background.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new BackgroundLayoutListener(this));
        headerLayout.setOnClickListener(new BackgroundEditClickListener(this));

        if (!headerAdded) {
            // The header is marked not selectable, so it is not treated as a list item.
            listView.addHeaderView(headerView, null, false);
        }
    }

    /**
     * Sends follow flag 0 and writes the same flag to the local friend detail, then switches the
     * header straight to state 1 without waiting for a reply.
     */
    final void followUser() {
        FtCenterController.getInstance().center.getTaskCenter().friend()
                .followFriend(contact.getObjectId(), 0, null, -1);
        FtCenterController.getInstance().center.getDbCenter().friendDb()
                .updateFd(contact.getObjectId(), null, 0);

        headerInfo.setCount(1);
        followStatusText.setText(getResources().getString(R.string.followed_each));
        followStatusIcon.setImageResource(R.drawable.tick);
    }

    /**
     * Mirrors followUser with flag 1 and header state 2.
     */
    final void unfollowUser() {
        FtCenterController.getInstance().center.getTaskCenter().friend()
                .followFriend(contact.getObjectId(), 1, null, -1);
        FtCenterController.getInstance().center.getDbCenter().friendDb()
                .updateFd(contact.getObjectId(), null, 1);

        headerInfo.setCount(2);
        followStatusText.setText(getResources().getString(R.string.followed));
        followStatusIcon.setImageResource(R.drawable.tick_follow);
    }

    /**
     * Scales the bitmap by the larger of the two width and height ratios so it covers the header,
     * then cuts a centered header-sized piece from the dimension that overflows.
     */
    public void applyBackground(Bitmap bitmap) {
        float scaleWidth = 0, scaleHeight = 0;
        float scale = 0;

        scaleWidth = ((float) headerLayout.getWidth()) / bitmap.getWidth();
        scaleHeight = ((float) headerLayout.getHeight()) / bitmap.getHeight();

        // For example, a 1080x600 header and a 540x400 bitmap give ratios 2.0 and 1.5, so the
        // scale is 2.0 and the bitmap becomes 1080x800.
        scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;

        ALog.log(Log.VERBOSE, TAG,
                "reW" + headerLayout.getWidth() + "reH" + headerLayout.getHeight() + "scale:"
                        + scale + "width:" + bitmap.getWidth() + "height:" + bitmap.getHeight());

        // A zero scale, which happens when the header has not been laid out yet, skips scaling and
        // cropping and uses the bitmap as it is.
        if (scale != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);

            if (bitmap.getWidth() > headerLayout.getWidth()) {
                bitmap = Bitmap.createBitmap(bitmap,
                        Math.abs(bitmap.getWidth() - headerLayout.getWidth()) / 2, 0,
                        headerLayout.getWidth(), headerLayout.getHeight());
            } else if (bitmap.getHeight() > headerLayout.getHeight()) {
                bitmap = Bitmap.createBitmap(bitmap, 0,
                        Math.abs(bitmap.getHeight() - headerLayout.getHeight()) / 2,
                        headerLayout.getWidth(), headerLayout.getHeight());
            }
        }

        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
        headerLayout.setBackgroundDrawable(drawable);
    }

    final void showTribeDialog() {
        // Counts stored good friends plus one; for example, 23 good friends give 24, which is over
        // 23, so the cannot-create title is shown instead of the add-friend prompt.
        int size = FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchGoodFriends()
                .size() + 1;

        if (size > 23) {
            // One dialog instance is reused for both prompts, and only the title and the
            // cancel-button listener change between them.
            if (confirmDialog == null) {
                confirmDialog = new TwoButtonDialog(PersonTribeActivity.this, R.style.dialog_two_button);
            }
            confirmDialog.show();
            confirmDialog.setTitle(getResources().getString(R.string.tribe_cannot_create));
            confirmDialog.setOnCancelClickListener(new DialogDismissClickListener(this));
        } else {
            if (confirmDialog == null) {
                confirmDialog = new TwoButtonDialog(PersonTribeActivity.this, R.style.dialog_two_button);
            }

            confirmDialog.show();
            confirmDialog.setTitle(getResources().getString(R.string.sure_addfriend));
            confirmDialog.setOnCancelClickListener(new DialogConfirmClickListener(this));
        }
    }

    /**
     * Shows the loading dialog and sends the request with type 12; the FRIEND_FOLLOWED branch
     * closes the dialog when a result of that type arrives.
     */
    final void addFriend() {
        if (loadingDialog == null) {
            loadingDialog = new SquareDialog(this, R.style.dialog_loading);
        }
        loadingDialog.show();

        FriendInfoController.getInstance().addFriend2(12, contact.getObjectId());
    }

    /**
     * 更新底部内容
     */
    final void updateFooter() {
        // The footer is inflated once, and it is always removed before being added again, so it is
        // never attached twice; it stays attached only while the adapter is empty.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_tribe_list, null);
            emptyText = (TextView) footerView.findViewById(R.id.empty_text);
        }

        listView.removeFooterView(footerView);
        if (adapter.getCount() == 0) {
            listView.addFooterView(footerView, null, false);
            if (messageButton.isShown()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
                emptyIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The right-hand menu is added only when the tribe has no lord or its lord is someone other
     * than this contact; with no tribe, neither the menu nor the title click handler is set.
     */
    protected void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.personal_tribe_title));
        titleBar.setLeftClick(new BackClickListener(this));

        if (tribe != null) {
            if (tribe.getHasLord() == 0 || tribe.getLordUid() != contact.getObjectId()) {
                addMenuItems();
            }

            titleBar.setOnClickListener(new ScrollToTopClickListener2(this));
        }
    }

    final void addMenuItems() {
        menuItems.clear();
        menuItems.add(new MenuItem(getResources().getString(R.string.tribeOverview),
                R.color.widget_black2, 0, R.drawable.white_agent));
        titleBar.setRighClick(menuItems);
        titleBar.setOnRightListener(new OpenKingOfAgentListener(this));
    }

    /**
     * The result comes back to onActivityResult under POST_TOPIC, where the new topic is put at
     * the top of the list.
     */
    protected void startPostActivity() {
        Intent intent = new Intent(this, PostActivity.class);
        intent.putExtra("uid", contact.getObjectId());
        startActivityForResult(intent, RequestCodes.POST_TOPIC);
    }

    /**
     * 刷新帖子
     */
    private void refreshTopics() {
        // The tribe is read again so that the request uses its current up time, which marks the
        // newest topic already fetched.
        tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb()
                .searchTribe(contact.getObjectId());

        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .getNewTopicsTask(
                        contact.getObjectId(), tribe.getUpTime(), 1, new GetNewTopicsCallback(
                                this));
    }

    // endregion

    // region event handler

    /**
     * 下拉刷新
     * 
     * @param mStartId
     */
    @Override
    public void onRefresh(int mStartId) {
        // 获取最新数据
        listView.resetState();
        // The list state is reset before the request, and GetNewTopicsCallback receives the
        // server's reply.
        this.refreshTopics();
    }

    /**
     * 上拉加载更多
     * 
     * @param pageSize
     */
    @Override
    public void onLoadMore(int pageSize) {
        // The page size that XListView passes in is not used; loadMoreTopics works with PAGE_SIZE.
        this.loadMoreTopics();
    }

    /**
     * Tries the next local page first and asks the server only when fewer than PAGE_SIZE topics
     * remain locally; in that case the partial local page is not added, so 7 local topics lead to
     * a server request instead.
     */
    private void loadMoreTopics() {
        if (adapter.getCount() > 0) {
            TopicItem item = (TopicItem) adapter.getItem(adapter.getCount() - 1);
            // createTime is kept in seconds by buildTopicItem, which divides by 1000, so
            // multiplying by 1000 turns it back into the unit stored in the database.
            final long maxTopicId = item.getCreateTime() * 1000L;
            ArrayList<TopicItem> items = loadTopicsBefore(maxTopicId);

            if (items.size() >= PAGE_SIZE) {
                for (TopicItem item2 : items) {
                    adapter.addItem(item2);
                }
                adapter.notifyDataSetChanged();
                listView.stopLoadMore();
            } else {
                loadOlderTopics();
            }
        } else {
            loadOlderTopics();
        }
    }

    /**
     * The tribe's down time bounds the server request, so the next page starts below the oldest
     * topic already fetched; tribe must be found in the database at this point.
     */
    private void loadOlderTopics() {
        tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb()
                .searchTribe(contact.getObjectId());

        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .getTopics(contact.getObjectId(), tribe.getDownTime(),
                        PAGE_SIZE, new GetTopicsCallback(this));
    }

    /**
     * 从TopicEntity中构建并返回一个最终用于显示的TopicItem
     */
    private TopicItem buildTopicItem(TopicEntity topic) {
        // Only content type 2, an image topic, becomes a row, and every other type returns null,
        // which callers skip.
        TopicItem item = null;

        switch (topic.getContentType()) {
            case 2:
                ArrayList<MenuEntry> pictures = new ArrayList<MenuEntry>();
                ImageTopicEntity topic1 = (ImageTopicEntity) TopicBuilder.build(topic);
                // At most the first three images become thumbnail entries; each starts with the
                // default drawable and carries the image width as its type and the height as its
                // count.
                for (int i = 0; i < topic1.getImages().size() && i < 3; i++) {
                    SimpleImageBean image = (SimpleImageBean) topic1.getImages().get(i);
                    MenuEntry entry = new MenuEntry(image.getImageId(), ImageDownloader.Scheme.DRAWABLE
                            .wrap(String.valueOf(ImageOptions.DEFAULT_IMAGE)));

                    String name = FtCenterController.getInstance().center.getFileCenter()
                            .getTribeImageName(topic1.getFileName(), i);

                    entry.setTitle(name);
                    entry.setType(image.getWidth());
                    entry.setCount(image.getHeight());
                    pictures.add(entry);
                }

                ContactEntity person = FtCenterController.getInstance().center.getDbCenter()
                        .contactDb()
                        .searchContact(topic.getUid());

                // A poster not found among stored contacts gets head photo id 0.
                long photoId = person == null ? 0 : person.getHeadPhoto();
                String uidArray = topic1.getRelateUidArray();
                // isLike is 1 when there is no relate-uid string or it does not contain the
                // contact's id, and 0 when it does: an exact uid match in the comma list.
                int isLike = (uidArray == null ? true : PostBean.longStrToList(uidArray)
                        .contains(contact.getObjectId()) ? false
                        : true) ? 1 : 0;

                item = new TopicItem(this, topic.getLocalId(), topic.getTopicId(),
                        topic.getUid(),
                        topic.getCreateTime() / 1000, photoId, topic1.getTitle(),
                        topic1.getText(),
                        pictures, topic1.getPraiseNum(), topic1.getPostNum(), isLike);
                item.setAnchorId(contact.getObjectId());
                item.setTopic(topic);
                item.setPosition(topic1.getStatus());

                FriendDetailEntity fd = FtCenterController.getInstance().center.getDbCenter()
                        .friendDb()
                        .searchFd(contact.getObjectId());
                // The row is marked checked when this contact's friend detail has level2 of 1 or
                // more; the same lookup is repeated for each topic built.
                if (fd != null && fd.getLevel2() >= 1) {
                    item.setChecked(true);
                }
                break;
            default:
                break;
        }

        return item;
    }

    /**
     * POST_TOPIC inserts the new topic at the top and clears the empty footer; PICK_BACKGROUND
     * shows the chosen picture and uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodes.POST_TOPIC) {
            if (resultCode == Activity.RESULT_OK) {
                // The posting screen returns the topic as an ImageTopicEntity under "item".
                ImageTopicEntity topic = (ImageTopicEntity) data.getSerializableExtra("item");
                TopicItem item = buildTopicItem(topic);
                if (item != null) {
                    adapter.addItemAt(item, 0);
                }
                adapter.notifyDataSetChanged();
                // Only the empty icon is hidden here; emptyText sits inside the footer, so
                // removing the footer hides it as well.
                if (adapter.getCount() != 0) {

                    if (footerView != null) {
                        listView.removeFooterView(footerView);
                    }

                    emptyIcon.setVisibility(View.GONE);
                }
            }
        }


        if (requestCode == RequestCodes.PICK_BACKGROUND) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = data.getStringExtra("result");
                // A missing or empty path is ignored, so neither the image load nor the upload
                // starts.
                if (filePath != null && !filePath.isEmpty()) {
                    ImageLoader.getInstance()
                            .loadImage(ImageDownloader.Scheme.FILE.wrap(filePath),
                                    new BackgroundImageLoadListener(this), false,
                                    true, 2, ImageBean.ImageType.MIDDLE, 0);

                    uploadBackground(filePath);
                }
            }
        }

    }

    /**
     * 上传背景
     * 
     * @param filePath
     */
    private void uploadBackground(String filePath) {
        // Copies the picked file into this contact's background file slot, records the change in
        // the tribe database, then uploads the original file; an IOException from the copy skips
        // both the database update and the upload.
        try {
            File file = new File(filePath);
            FileHelper
                    .copyFile(
                            file,
                            FtCenterController.getInstance().center.getFileCenter()
                                    .getBackgroundFile(contact.getObjectId(), 0L));

            FtCenterController.getInstance().center.getDbCenter().tribeDb()
                    .updateTribe(contact.getObjectId(), 0L);

            if (file.exists()) {

                FtCenterController.getInstance().center.getTaskCenter().tribe().updateTribeInfo(
                        contact.getObjectId(), file, 0L,
                        null, -1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes through ActivityStack, the same stack onCreate pushed onto, instead of the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishTop();
    }

    // endregion

    @Override
    protected void onResume() {
        // Starts page tracking and session tracking, which onPause ends under the same page name.
        super.onResume();
        MobclickAgent.onPageStart("personTribeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("personTribeActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Each id carries its own argument layout, and the branches below cast args by position, so a
     * sender must keep those positions and types.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.TRIBE_LORD_CHANGED) {
            tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb()
                    .searchTribe(contact.getObjectId());

            if (tribe.getHasLord() == 0) {
                headerInfo.setPhone(getResources().getString(R.string.tribeLord1));
                lordText.setText(headerInfo.getPhone());
            } else {
                // When the tribe has a lord, the lord line is built from the nickname held by
                // FtCenterController's info rather than from a lookup of the lord's contact as in
                // loadUserInfo.
                String tempLordName = FtCenterController.getInstance().getFtInfo().getNickname();

                headerInfo.setPhone(String.format(getResources().getString(R.string.tribeLord2),
                        tempLordName));
                lordText.setText(headerInfo.getPhone());
            }
        }
        if (id == NotificationCenter.TOPIC_STATUS_CHANGED) {
            // args[0] is the changed TopicEntity; the row is matched by local id, and its position
            // takes the new status while its timestamp takes the server topic id.
            TopicEntity topic = (TopicEntity) args[0];
            TopicItem item = adapter.getItemById(topic.getLocalId());
            if (item != null) {
                item.setPosition(topic.getStatus());
                item.setTimestamp(topic.getTopicId());
                adapter.notifyDataSetChanged();
            }
        }
        if (id == NotificationCenter.TOPIC_DELETED) {
            final long topicId = (Long) args[0];

            // args are the topic id, a flag and the tribe owner's uid; the event is ignored for id
            // -1, a false flag, or a different tribe.
            if (topicId == -1 || !(Boolean) args[1] || (Long) args[2] != contact.getObjectId()) {
                return;
            }

            TopicItem item = adapter.getItemById(topicId);
            if (item == null) {
                return;
            }

            adapter.removeItem(item);

            // Once the last row is gone, the newest local page is reloaded, and the server is
            // asked for older topics only when that page is empty too.
            if (adapter.getCount() == 0) {
                ArrayList<TopicItem> items = loadTopicsBefore(Long.MAX_VALUE);
                if (items == null || items.size() == 0) {
                    loadOlderTopics();
                } else {
                    adapter.addItems(items);
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        if (id == NotificationCenter.FRIEND_FOLLOWED) {
            int type = (Integer) args[0];
            // Only type 12, the type addFriend sends, is handled; args[1] is the uid, args[2] the
            // result and args[3] the updated contact, which replaces the field on success.
            if (type == 12) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                long uid = (Long) args[1];
                boolean result = (Boolean) args[2];

                if (uid == contact.getObjectId() && result == true) {
                    contact = (ContactEntity) args[3];
                    followStatusText.setText(getResources().getString(R.string.followed_each));
                    followStatusIcon.setImageResource(R.drawable.tick);
                    headerInfo.setCount(1);
                }
            }
        }
        if (id == NotificationCenter.TRIBE_RELOAD) {
            refreshPage();
        }
        // args hold the tribe owner's uid, the topic id, an unread value, a success flag and the
        // new like count; only a row currently on screen is redrawn, found by its view holder's
        // messageId.
        if (id == NotificationCenter.TOPIC_LIKE_COUNT) {
            long uid = (Long) args[0];
            long id2 = (Long) args[1];

            if (uid != contact.getObjectId()) {
                return;
            }
            boolean status = (Boolean) args[3];
            if (status == true) {
                TopicItem item = adapter.getItemById(id2);
                if (item == null) {
                    return;
                }

                int count = (Integer) args[4];
                item.setLikeCount(count);
                int visibleCount = listView.getChildCount();
                for (int i = 0; i < visibleCount; i++) {
                    View child = listView.getChildAt(i);
                    Object tag = child.getTag();
                    if (tag != null && tag instanceof PhotoItemViewHolder) {
                        PhotoItemViewHolder holder = (PhotoItemViewHolder) tag;
                        if (holder.messageId == id2) {
                            holder.countText.setText(String.valueOf(count));
                            break;
                        }
                    }
                }
            }
        }
        if (id == NotificationCenter.TOPIC_COMMENT_COUNT) {
            long uid = (Long) args[0];
            long id2 = (Long) args[1];

            if (uid != contact.getObjectId())
                return;

            TopicItem item = adapter.getItemById(id2);
            if (item == null)
                return;
            // args[2] is the total count, and the row shows one less; for example, 5 is shown as
            // 4. The row is not touched when the count has not changed.
            int commentCount = (Integer) args[2];
            if (item.getCommentCount() != commentCount) {
                item.setCommentCount(commentCount);

                int visibleCount = listView.getChildCount();
                for (int i = 0; i < visibleCount; i++) {
                    View child = listView.getChildAt(i);
                    Object tag = child.getTag();
                    if (tag != null && tag instanceof PhotoItemViewHolder) {
                        PhotoItemViewHolder holder = (PhotoItemViewHolder) tag;
                        if (holder.messageId == id2) {
                            holder.replyCountText.setText(String.valueOf(commentCount - 1));
                            break;
                        }
                    }
                }
            }
        }
    }
}
