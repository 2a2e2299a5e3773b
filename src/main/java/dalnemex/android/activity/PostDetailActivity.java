/*
 * Shows one tribe topic with its replies: a header built from the topic, a paged list of replies
 * read from the local post database, and an input bar for text, emoji and one pending image.
 * onCreate reads localId, topicId and tribeId from the Intent and registers for seven
 * notifications, but loadData runs only when a token is present; otherwise a later DATA_REFRESH
 * triggers it while listView is still null. Replies, deletions, praise changes and newly loaded
 * pages arrive through didReceivedNotification, which patches the adapter or header in place. The
 * many PostDetail* listener classes receive this activity and read or set its package-private
 * fields, so those fields form shared state.
 */
package dalnemex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import ft.core.db.FtInfo;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.TribeEntity;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.post.ImagePostEntity;
import ft.core.entity.tribe.post.PostBuilder;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.TopicBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.AttachMenu;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.adapter.TimelineAdapter;
import dalnemex.android.component.EditTextAddView;
import dalnemex.android.component.EditTextExpressionView;
import dalnemex.android.component.EditTextView;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.item.PostHeaderView;
import dalnemex.android.item.PostItem;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MenuItem;
import dalnemex.android.model.MenuItem2;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;

import wv.common.unit.HR;

/**
 * Implements NotificationListener for the app-wide events registered in registerNotifications and
 * XListViewListener for the list's pull-to-load-more.
 */
public class PostDetailActivity extends BaseActivity implements NotificationListener, XListViewListener {

    private final String TAG = PostDetailActivity.class.getSimpleName();

    private final long refreshDelay = 800;
    /**
     * Number of posts read from the database for the first page and requested on each load-more; a
     * first read shorter than this marks the list as having no more.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Passed, with praiseLimit, to TribeManager.createImagePost; this class does not check either
     * value itself.
     */
    private final int maxImageCount = 5;

    private FtInfo ftInfo;
    Window window;
    private ContactEntity contact;
    private PostHeaderView headerView;
    private TopicEntity topic;

    RelativeLayout rootLayout;
    private FrameLayout contentFrame;
    View contentView;
    private ImageView imagePreview;

    EditTextView inputView;
    EditTextExpressionView expressionView;
    EditTextAddView attachView;
    XListView listView;
    TimelineAdapter adapter;

    TwoButtonDialog reportDialog;
    TwoButtonDialog deleteDialog;
    ThreeOptionDialog optionDialog;
    SquareDialog loadingDialog;

    InputMethodManager inputMethodManager;
    String pendingImagePath;
    TextView tipText;

    /**
     * Set in initInputBar when the praise database holds a row for this topic and the current
     * user; it picks the selected or normal heart icon.
     */
    boolean liked = false;
    boolean inputEnabled;
    /**
     * Set in buildHeaderView when the topic's uid equals the current user's uid and passed into
     * every PostItem, so it must be set before initList builds items.
     */
    private boolean isAuthor;
    /**
     * Read by dispatchTouchEvent to decide whether a touch above the input bar should also hide
     * the keyboard.
     */
    boolean inputActive;
    /**
     * Set to true when a touch above the input bar closes the expression or attach panel.
     */
    boolean panelClosed;
    boolean editing;

    /**
     * The current user's head photo from ftInfo, passed to createImagePost; buildHeaderView
     * declares a local of the same name for the topic author.
     */
    long headPhoto = 0;
    long praiseLimit = 3;

    private ArrayList menuItems = new ArrayList();

    boolean pendingScroll = false;
    boolean loading;

    /**
     * List position to scroll to when window focus changes; 0 means no scroll. initList sets it to
     * the header count plus the index of the post matching the "time" extra.
     */
    int scrollPosition;
    /**
     * Set to true when a touch above the input bar hides the keyboard.
     */
    boolean refreshing;
    boolean dirty = false;

    /**
     * localId is the topic's local id from the Intent, used for the topic lookup and TOPIC_DELETED
     * matching; headerTopicId copies topicId once the header is added.
     */
    long localId, headerTopicId;
    long tribeId;
    long topicId;
    long extraId = 0;

    Rect visibleRect = new Rect();

    // Soft keyboard and panel state, kept by PostDetailLayoutListener and the input listeners.
    boolean skipNextLayout;
    boolean resizeOnNextLayout;
    boolean keepToolbarOnce;
    boolean hideExpressionOnKeyboard;
    boolean hideMoreOnKeyboard;
    long lastTitleClickTime = 0;

    Handler handler = new PostDetailScrollHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_post, this);

        window = getWindow();

        // Missing extras default to -1; a tribeId of -1 skips the contact lookup in loadData.
        localId = getIntent().getLongExtra("localId", -1);
        topicId = getIntent().getLongExtra("topicId", -1);
        tribeId = getIntent().getLongExtra("tribeId", -1);

        // Observers are registered before any data loads, so a DATA_REFRESH that arrives while no
        // token is present can still run loadData.
        registerNotifications();

        // Restores the image path saved under "cameraPath" so a picked or captured image survives
        // recreation; the DATA_REFRESH branch shows it again.
        if (savedInstanceState != null) {
            pendingImagePath = savedInstanceState.getString("cameraPath");
        }

        // Without a token no views are set up here, and listView stays null until DATA_REFRESH
        // calls loadData.
        if (FtCenterController.getInstance().isTokenPresent()) {
            loadData();
        }
    }


    /**
     * The order matters: ftInfo and topic must be set before initTitle, buildHeaderView and
     * buildPostItem read them, and initView must create listView before initHeader and initList
     * add to it.
     */
    private void loadData() {
        ftInfo = FtCenterController.getInstance().getFtInfo();
        headPhoto = ftInfo.getHeadPhoto();

        // The topic is found by its local id, not by topicId, while the posts and praises below
        // are searched by topicId.
        topic = FtCenterController.getInstance().center.getDbCenter().topicDb().searchTopicLId(localId);
        if (tribeId != -1) {
            contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(tribeId);
        }

        initTitle();
        initView();

        initHeader();
        initList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The pending image path is saved so it can be restored when the activity is recreated.
        outState.putString("cameraPath", pendingImagePath);
        super.onSaveInstanceState(outState);
    }

    /**
     * onDestroy removes the same seven ids; the two lists must be kept in step or the center keeps
     * delivering to a destroyed activity.
     */
    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.POST_UPDATED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.DATA_REFRESH);

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOPIC_DELETED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.POST_DELETED);

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.PRAISE_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.POSTS_LOADED);

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.PRAISE_COUNT_CHANGED);
    }

    /**
     * The first call builds the adapter from the first page of posts; later calls only refresh the
     * existing adapter.
     */
    private void initList() {
        if (adapter == null) {
            ArrayList<PostItem> items = new ArrayList<PostItem>();
            // With no "time" extra the default Long.MAX_VALUE matches no post, and no scroll
            // target is set below.
            long time = getIntent().getLongExtra("time", Long.MAX_VALUE);
            List<PostEntity> posts = FtCenterController.getInstance().center.getDbCenter()
                    .postDb().searchPostsTId(topicId, 0, PAGE_SIZE);
            int index = -1;
            // A null result leaves adapter null, so no item click listener is attached and later
            // notifications that use adapter depend on it being set.
            if (posts != null) {
                for (int i = 0; i < posts.size(); i++) {
                    items.add(buildPostItem(posts.get(i)));
                    // If several posts share the requested create time, the last one in the page
                    // wins.
                    if (time != -1 && time == posts.get(i).getCreateTime()) {
                        index = i;
                    }
                }
                adapter = new TimelineAdapter(this, items);
                adapter.setListener(new PostDetailReplySelectListener(this));
                listView.setAdapter(adapter);

                // When the time is given but matches nothing, index stays -1; with one header the
                // position becomes 0, which onWindowFocusChanged treats as no scroll. A match at
                // index 4 with one header gives position 5.
                if (time != Long.MAX_VALUE) {
                    scrollPosition = listView.getHeaderViewsCount() + index;
                }

                listView.setOnItemClickListener(new PostDetailItemClickListener(this));

                // For example, 7 posts with a page size of 10 means the first read already reached
                // the end, so the list is told there is no more.
                if (adapter.getCount() < PAGE_SIZE)
                    listView.setNoMore();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing every observer added in registerNotifications stops the notification center
        // from calling back into this finished activity.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.POST_UPDATED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DATA_REFRESH);

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TOPIC_DELETED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.POST_DELETED);

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.PRAISE_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.POSTS_LOADED);

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.PRAISE_COUNT_CHANGED);
    }

    /**
     * The dialog is built once and reused; its listener is replaced on each call so it acts on the
     * postItem passed this time, and it is attached through setOnCancelClickListener.
     */
    protected void showDeleteDialog(PostItem postItem) {
        if (deleteDialog == null)
            deleteDialog = new TwoButtonDialog(this, R.style.TDialog);

        deleteDialog.show();
        deleteDialog.setTitle(getResources().getString(R.string.hint_delete_post));
        deleteDialog.setOnCancelClickListener(new PostDetailMenuClickListener(this, postItem));
    }


    /**
     * Must run after initView, because the header is added to listView, and before initList, so
     * getHeaderViewsCount already includes it when the scroll position is computed.
     */
    private void initHeader() {
        headerView = buildHeaderView(topic);
        // When opened from a message, the header shows a tip naming the contact found for tribeId
        // in loadData.
        if (headerView != null && getIntent().getBooleanExtra("isMessage", false)) {
            String name = ImageUtils.getDisplayName(contact);
            headerView.showTip(name);
        }

        // Praises are requested for every topic, even when no header view was built.
        TribeManager.instance().loadPraises(tribeId, localId, topic, topicId);

        if (headerView != null) {
            // The header is added with no data and as not selectable, so item clicks do not land
            // on it.
            listView.addHeaderView(headerView.getView(), null, false);
            headerTopicId = topicId;
        }
    }

    /**
     * Only content type 2, an image topic, yields a header; any other type returns null and
     * initHeader then adds no header. As a side effect it sets isAuthor.
     */
    public PostHeaderView buildHeaderView(TopicEntity entity) {
        PostHeaderView dash = null;
        if (entity.getUid() == ftInfo.getUid())
            isAuthor = true;

        switch (entity.getContentType()) {
            case 2:
                ArrayList<MenuEntry> images = new ArrayList<MenuEntry>();
                ImageTopicEntity image = (ImageTopicEntity) TopicBuilder.build(entity);

                for (int i = 0; i < image.getImages().size(); i++) {
                    SimpleImageBean imageBean = (SimpleImageBean) image.getImages().get(i);

                    // Each image becomes a MenuEntry whose URI starts as the default avatar
                    // drawable; its file name comes from the topic file name and index, width is
                    // stored as the type and height as the count.
                    MenuEntry item = new MenuEntry(imageBean.getImageId(), ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.DEFAULT_AVATAR)));
                    item.setTitle(FtCenterController.getInstance().center.getFileCenter().getTribeImageName(image.getFileName(), i));
                    item.setType(imageBean.getWidth());
                    item.setCount(imageBean.getHeight());

                    images.add(item);
                }

                // The author's contact may be absent from the database, in which case the head
                // photo falls back to 0.
                ContactEntity entityTmp = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(image.getUid());
                long headPhoto = entityTmp != null ? entityTmp.getHeadPhoto() : 0;

                // At most the first three praises are shown, the same limit the PRAISE_CHANGED
                // branch uses when it reloads them.
                List praises = FtCenterController.getInstance().center.getDbCenter().praiseDb().searchPraisesTId(topicId, 0, 3);
                // The topic's create time is passed divided by 1000.
                dash = new PostHeaderView(this, image.getUid(), image.getCreateTime() / 1000,
                        ImageUtils.getDisplayName(entityTmp),
                        image.getTitle(), image.getText(), headPhoto, images, praises, topicId, image.getTribeId());

                dash.setPraiseCount(image.getPraiseNum());
                break;
        }

        return dash;
    }

    @Override
    protected void initView() {

        initLayout();

        listView = (XListView) findViewById(R.id.postList);
        // Pull-to-load is on and pull-to-refresh is off, which is why onRefresh has an empty body.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.resetState();
        // The id 1 is handed back to onRefresh and onLoadMore, which both ignore it.
        listView.setXListViewListener(this, 1);

        tipText = (TextView)findViewById(R.id.text_tip);

        imagePreview = (ImageView) findViewById(R.id.imagePreview);
        inputView = (EditTextView) findViewById(R.id.inputView);
        expressionView = (EditTextExpressionView) findViewById(R.id.expressionView);
        // Both panels start hidden; dispatchTouchEvent hides them again when a touch lands above
        // the input bar.
        expressionView.setVisibility(View.GONE);
        expressionView.initGroups();
        expressionView.setOnItemListener(new PostDetailEmojiDeleteListener(this));

        attachView = (EditTextAddView) findViewById(R.id.attachView);
        // The attach panel offers only the camera and the album; their results come back through
        // onActivityResult.
        int[] items = new int[] { AttachMenu.CAMERA, AttachMenu.ALBUM };
        attachView.loadPages(items);
        attachView.setVisibility(View.GONE);

        imagePreview.setOnClickListener(new PostDetailPicPreviewListener(this));

        initInputBar();
    }

    /**
     * Same reuse pattern as showDeleteDialog: built once, with a new report listener attached on
     * each show.
     */
    protected void showReportDialog() {
        if (reportDialog == null)
            reportDialog = new TwoButtonDialog(this, R.style.TDialog1);

        reportDialog.show();
        reportDialog.setTitle(getResources().getString(R.string.hint_posting_spam));
        reportDialog.setOnCancelClickListener(new PostDetailReportClickListener(this));
    }

    private void initLayout() {
        // contentView is the first child of the window's content frame, which is the layout set by
        // setView.
        contentFrame = (FrameLayout) findViewById(android.R.id.content);
        contentView = contentFrame.getChildAt(0);

        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
        // The global layout listener on the root fires on every layout pass, including those
        // caused by the keyboard opening or closing.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PostDetailLayoutListener(this));
    }

    private void initInputBar() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        inputView.setCanAt(false);

        LinkedHashMap<String, MenuItem2> menus = new LinkedHashMap<String, MenuItem2>();
        LinkedHashMap<String, MenuItem2> menus2 = new LinkedHashMap<String, MenuItem2>();

        // A praise row for this topic and the current user marks the topic as already liked.
        if (FtCenterController.getInstance().center.getDbCenter().praiseDb().searchPraiseTUId(topicId, ftInfo.getUid()) != null) {
            liked = true;
        }

        int resId = liked ? R.drawable.btn_love2_selected : R.drawable.btn_love2_normal;

        // The map passed with true holds like, expression and pic; the one passed with false holds
        // only send.
        menus.put("like", new MenuItem2(resId, new PostDetailClickListener(this), 0, null));
        menus.put("expression", new MenuItem2(R.drawable.btn_smile_normal, new PostDetailInputToggleListener(this), 0, null));
        menus.put("pic", new MenuItem2(R.drawable.btn_pic_normal, new PostDetailEmojiToggleListener(this), 0, null));

        inputView.setItems(menus, true);

        menus2.put("send", new MenuItem2(R.drawable.btn_send_normal, new PostDetailReplyClickListener(this), 1, getResources().getString(R.string.send)));

        inputView.setItems(menus2, false);
        // At first only the like button shows; updateInputState hides it and shows send,
        // expression and pic once editing begins.
        inputView.setItemVisibility("send", false, View.GONE);
        inputView.setItemVisibility("expression", true, View.GONE);
        inputView.setItemVisibility("pic", true, View.GONE);

        inputView.setOnClickListener(new PostDetailInputClickListener(this));
        inputView.setFocusChangeListener(new PostDetailFocusChangeListener(this));
        inputView.setAfterTextListener(new PostDetailTextWatcher(this));
    }

    /**
     * Runs on both gaining and losing focus, so the scroll to scrollPosition repeats each time
     * while it is non-zero.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (scrollPosition != 0)
            listView.smoothScrollToPosition(scrollPosition, 0);
    }

    /**
     * Builds an image post from the current text and pending image path, appends it to the list at
     * once, then clears the image and the text.
     */
    final void sendPost() {

        String text = inputView.getText().toString();
        ImagePostEntity entity = TribeManager.instance().createImagePost(text, pendingImagePath, topicId, headerTopicId, tribeId, headPhoto, praiseLimit, maxImageCount);

        hideSoftInput();

        PostItem item = buildPostItem(entity);
        adapter.addItem(item);
        adapter.notifyDataSetChanged();

        // The path has already been handed to createImagePost, so clearing it here only resets the
        // preview and the send state for the next post.
        if (pendingImagePath != null) {
            pendingImagePath = null;
            imagePreview.setVisibility(View.GONE);
        }

        inputView.clearText();
        listView.setSelection(listView.getBottom());
    }

    /**
     * Reads topic and isAuthor, so it must not run before loadData has set topic and
     * buildHeaderView has set isAuthor.
     */
    private PostItem buildPostItem(PostEntity entity) {
        PostItem item = new PostItem(this, entity, isAuthor);
        item.setSelectedId(topic.getUid());

        item.setClickListener(new PostDetailItemRunnable(this, item));
        item.setListener(new PostDetailTimeListener(this));

        return item;
    }

    /**
     * Collects the first image of every image post in the topic into one list for the browser and
     * opens it at the image of the given post. For posts [text, image A, text, image B], passing
     * B's local id gives position 1.
     */
    void openPicPreview(long postLId) {
        List<PostEntity> posts = FtCenterController.getInstance().center.getDbCenter().postDb().searchPostsBetweenTId(topicId, Long.MIN_VALUE, Long.MAX_VALUE);

        if (posts.size() > 0) {
            List<MediaItem> images = new LinkedList<MediaItem>();
            int currentIndex = 0;
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getContentType() == 2) {
                    ImagePostEntity post = (ImagePostEntity) PostBuilder.build(posts.get(i));
                    // Image posts without images are skipped, so they take no slot in the browser
                    // list.
                    if (post.getImages() == null || post.getImages().size() <= 0)
                        continue;

                    SimpleImageBean image = (SimpleImageBean) post.getImages().get(0);

                    File file = FtCenterController.getInstance().center.getFileCenter().getTribeImageFile(posts.get(i).getFileName(), 0, ImageBean.ImageType.SOURCE);

                    // The HR object is passed to getSampleTribeImageFile and not read again here.
                    HR rect = new HR();
                    File miniFile = FtCenterController.getInstance().center.getFileCenter().getSampleTribeImageFile(posts.get(i).getFileName(), 0, rect);
                    images.add(new MediaItem(file.getAbsolutePath(), image.getImageId(), miniFile.getAbsolutePath(), -1));

                    if (postLId == posts.get(i).getLocalId()) {
                        currentIndex = images.size() - 1;
                    }
                }
            }

            // When no post has an image, nothing is started.
            if (images.size() > 0) {
                Intent intent = new Intent(this, BrowsePicActivity.class);
                intent.putExtra("position", currentIndex);
                intent.putExtra("type", 0);
                intent.putExtra("list", (Serializable) images);
                startActivity(intent);
            }
        }
    }

    /**
     * Compares the touch Y with the view's top in window coordinates; a touch on or above the top
     * edge counts. With the top at 1500, Y 1500 returns true and 1501 false. A null view returns
     * false.
     */
    private boolean isTouchAbove(View view, MotionEvent motionEvent) {
        boolean result = false;
        if (view != null) {
            int coords[] = new int[2];
            view.getLocationInWindow(coords);

            result = !(motionEvent.getY() > coords[1]);
        }

        return result;
    }

    // 点击编辑框以外的区域，关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first down event of a gesture is checked, and the event is always passed on to
        // super so the touched views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchAbove(inputView, ev)) {
                if (expressionView.isShown()) {
                    panelClosed = true;
                    expressionView.setVisibility(View.GONE);
                }
                if (attachView.isShown()) {
                    panelClosed = true;
                    attachView.setVisibility(View.GONE);
                }

                if (inputActive) {
                    // close current keyboard by its action
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshing = true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Switches the bar into editing mode; send is enabled only when there is text or a pending
     * image.
     */
    final void updateInputState() {
        inputView.setItemVisibility("like", true, View.GONE);
        inputView.setItemVisibility("send", false, View.VISIBLE);
        inputView.setItemVisibility("expression", true, View.VISIBLE);
        inputView.setItemVisibility("pic", true, View.VISIBLE);
        editing = true;

        if (inputView.getText().length() == 0 && pendingImagePath == null) {
            inputView.getItemView("send", false).setEnabled(false);
        } else {
            inputView.getItemView("send", false).setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodes.REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // The album result carries the path in the "imgs" extra, and the file scheme prefix is
            // stripped before the path is stored.
            pendingImagePath = data.getExtras().getString("imgs");
            pendingImagePath = ImageDownloader.Scheme.FILE.crop(pendingImagePath);
            if (pendingImagePath != null) {
                imagePreview.setVisibility(View.VISIBLE);

                inputView.getItemView("send", false).setEnabled(true);

                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(pendingImagePath),
                        imagePreview, false, true, 2, ImageBean.ImageType.MIDDLE, 0);
            }
        }

        if (requestCode == RequestCodes.REQUEST_CAPTURE && resultCode == RESULT_OK) {
            // For a capture, the path is the last photo path recorded by AttachMenu, not a result
            // extra.
            pendingImagePath = AttachMenu.getInstance().getLastPhotoPath();
            if (pendingImagePath != null) {
                imagePreview.setVisibility(View.VISIBLE);

                inputView.getItemView("send", false).setEnabled(true);

                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(pendingImagePath),
                        imagePreview, false, true, 2, ImageBean.ImageType.MIDDLE, 0);
            }
        }

        // The pending image is dropped when the preview returns a null or empty "removes" list.
        if (requestCode == RequestCodes.REQUEST_PREVIEW && resultCode == RESULT_OK) {
            ArrayList<MediaItem> removeItem = (ArrayList<MediaItem>) data.getSerializableExtra("removes");
            if (removeItem == null || removeItem.size() == 0) {
                imagePreview.setVisibility(View.GONE);
                pendingImagePath = null;
            }
        }
    }

    @Override
    protected void onResume() {
        // Page tracking uses the same name in onResume and onPause so the two calls pair up.
        MobclickAgent.onPageStart("postDetailActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("postDetailActivity");
        super.onPause();
    }

    /**
     * Each branch tests messageId on its own and casts args by position, so the argument order
     * sent for each id must match the indices read here.
     */
    @Override
    public void didReceivedNotification(int messageId, Object... args) {
        if (messageId == NotificationCenter.POST_UPDATED) {
            PostEntity post = (PostEntity) args[0];
            // Items are matched by local id; when the post is not in the list, the update is
            // ignored.
            PostItem item = adapter.findItem(post.getLocalId());
            if (item != null) {
                item.setPost(post);
                adapter.notifyDataSetChanged();
                // Once the post's status is not -1, the mail row stored under the post's local id
                // is deleted.
                if (post.getStatus() != -1)
                    FtCenterController.getInstance().center.getDbCenter().mailDb().deleteMail(post.getLocalId());
            }
        }

        if (messageId == NotificationCenter.DATA_REFRESH) {
            // A null listView means loadData never ran, because no token was present in onCreate;
            // after loading, the pending image restored from saved state is shown again.
            if (listView == null)
                loadData();
            if (pendingImagePath != null) {
                imagePreview.setVisibility(View.VISIBLE);

                inputView.getItemView("send", false).setEnabled(true);

                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(pendingImagePath),
                        imagePreview, false, true, 2, ImageBean.ImageType.MIDDLE, 0);
            }
        }

        if (messageId == NotificationCenter.TOPIC_DELETED) {
            // args[0] is the deleted topic's local id and args[1] says whether to close the top
            // activity.
            if (((Long)args[0]).longValue() == localId) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if ((Boolean)args[1])
                    ActivityStack.getInstance().finishTop();
            }
        }

        if (messageId == NotificationCenter.POST_DELETED) {
            // The args are tribe id, topic id, a success flag and the deleted post's local id;
            // only a success for this tribe and topic removes the row.
            long teId = (Long)args[0];
            long tId = (Long)args[1];

            if (teId == tribeId && tId == topicId) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if ((Boolean)args[2]) {
                    long pId = (Long)args[3];
                    if (adapter.removeItemById(pId))
                        adapter.notifyDataSetChanged();
                }
            }
        }

        if (messageId == NotificationCenter.PRAISE_CHANGED) {
            // The args read are [2] topic id, [3] result, [4] praise count, [5] inserts and [6]
            // deletes.
            long tId = (Long)args[2];

            if (tId == topicId && headerView != null) {
                boolean result = (Boolean)args[3];
                // The header is reloaded only while it shows fewer than three praises; for example
                // with two shown and one insert, the top three are read again from the database.
                // With three shown, even the count is left unchanged.
                if (result && headerView.getPraiseList().size() < 3) {
                    int praiseCount = (Integer)args[4];
                    int inserts = (Integer)args[5];
                    int deletes = (Integer)args[6];

                    if (inserts > 0 || (deletes > 0 && headerView.getPraiseList().size() < 3)) {
                        List praises = FtCenterController.getInstance().center.getDbCenter().praiseDb().searchPraisesTId(tId, 0, 3);
                        headerView.setPraises(praiseCount, praises);
                    }
                }
            }
        }

        if (messageId == NotificationCenter.POSTS_LOADED) {
            long tId = (Long)args[0];

            if (topicId == tId) {
                listView.stopLoadMore();
                if ((Boolean) args[1]) {
                    // The newest shown post's create time is the lower bound of the database read;
                    // an empty list uses Long.MIN_VALUE and keeps every row.
                    long time = adapter.getCount() > 0 ? ((PostItem)adapter.getItem(adapter.getCount() - 1)).getPost().getCreateTime() : Long.MIN_VALUE;
                    List<PostEntity> posts = FtCenterController.getInstance().center.getDbCenter()
                            .postDb().searchPostsBetweenTId(tId, time, Long.MAX_VALUE);
                    if (posts.size() > 0) {
                        // The first row is taken to be the post already last in the list. If the
                        // list ends at time 500 and the read returns 500, 620 and 700, the 500 row
                        // is dropped and two items are added.
                        if (adapter.getCount() > 0)
                            posts.remove(0);

                        for (PostEntity post : posts) {
                            PostItem item = buildPostItem(post);
                            adapter.addItem(item);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        if (messageId == NotificationCenter.PRAISE_COUNT_CHANGED) {
            // Only likes are handled; args[1] is the post's local id, and its item gets status 1.
            boolean isLike = (Boolean) args[0];
            if (isLike) {
                long pId = (Long)args[1];
                PostItem item = adapter.findItem(pId);

                if (item != null) {
                    item.setStatus(1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Left empty because pull-to-refresh is disabled in initView.
     */
    @Override
    public void onRefresh(int id) {

    }

    /**
     * Only asks TribeManager for another page; rows are added to the list in the POSTS_LOADED
     * branch of didReceivedNotification.
     */
    @Override
    public void onLoadMore(int id) {
        TribeManager.instance().loadPosts(topicId, PAGE_SIZE);
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.table_title));
        titlebar_title.setLeftClick(new PostDetailCloseClickListener(this));
        TribeEntity tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb().searchTribe(tribeId);
        // The right menu is shown to the tribe's lord or the topic's author; a tribe missing from
        // the database leaves only the author check.
        if ((tribe != null && tribe.getLordUid() == ftInfo.getUid()) || topic.getUid() == ftInfo.getUid()) {
            menuItems.add(new MenuItem("detele", R.color.titlebar_button_text_color, 1, R.drawable.action_more_selector));
            titlebar_title.setRighClick(menuItems);
            titlebar_title.setOnRightListener(new PostDetailTextSubmitListener(this));
        }

        titlebar_title.setOnClickListener(new PostDetailDoubleTapListener(this));
    }

}
