/*
 * Shows the signed-in user's own tribe feed of image topics in a pull-to-refresh list, under a
 * profile header whose background the user can replace. onCreateView builds the views once, then
 * loadData adds the header and fills a TribePhotoAdapter from the local topic database, either
 * with every topic newer than an intent "time" or with one page of recent topics. Pulling down
 * asks the tribe task center for new topics. Pulling up pages older topics out of the database by
 * the last row's create time, and asks the server when the local page comes back short.
 * NotificationCenter events, registered in onCreateView and removed in onDestroyView, patch
 * status, removal, praise, comment and unread counts in place.
 */
package dalnemex.android.fragment;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.umeng.analytics.MobclickAgent;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.PostBean;
import ft.common.ALog;
import ft.core.db.FtInfo;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.TopicBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.activity.MessageListActivity;
import dalnemex.android.activity.PostActivity;
import dalnemex.android.activity.TribeDetailActivity;
import dalnemex.android.adapter.PhotoItemViewHolder;
import dalnemex.android.adapter.TribePhotoAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.TitleBar;
import dalnemex.android.dialog.ConfirmDialog2;
import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MenuItem;
import dalnemex.android.model.RecentContact;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;

import wv.common.helper.FileHelper;
import wv.common.unit.HR;

public class PersonTribeFragment extends BaseFragment implements
        NotificationListener, XListViewListener {
    TitleBar titleBar;
    private final String TAG = "PersonTribeFragment";
    private View rootView;
    private ImageView newPostButton;
    private ImageView emptyHintImage;
    XListView listView;
    private View emptyFooterView;
    TribePhotoAdapter adapter;
    RecentContact headerInfo;
    RelativeLayout headerLayout;
    View headerShadow;
    View headerView;
    ThreeOptionDialog threeOptionDialog;
    ConfirmDialog2 confirmDialog;
    private final long refreshDelay = 800;
    /**
     * Rows per page for both the database and the server; loadOlderTopics treats a local result
     * shorter than this as the end of local data.
     */
    private final int pageSize = 10;
    /**
     * Upper time bound for the first database page and for loadTopicsBetween; starting at
     * Long.MAX_VALUE places no upper limit on the first query.
     */
    private long upperTime = Long.MAX_VALUE;
    boolean hideTitle = false;
    /**
     * Pixels from the top of the screen to the bottom of the title bar, computed by
     * adjustTitleBarPadding and used as a top margin in initHeaderView, so it must be set before
     * loadData runs.
     */
    private int headerOffset = 0;

    /**
     * Right-hand title bar buttons; cleared in initTitleBar before refilling so a repeated call
     * does not stack duplicates.
     */
    private ArrayList menuItems = new ArrayList();
    com.readystatesoftware.systembartint.SystemBarTintManager tintManager;

    FtInfo userInfo;
    /**
     * Set by onRefresh; finishRefresh stops the list's refresh animation only when this is true.
     */
    boolean refreshing = false;
    String imageCacheDir;
    /**
     * Head photo id read once on first view creation and passed to sendImageTopic when a failed
     * topic is resent.
     */
    private long userHeadPhoto = 0;
    private long sendMode = 3;
    long minTime = 0;
    Handler handler = new PersonTribeHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is kept across view recreations and only detached from its old parent,
        // because a view can have one parent. Everything in the else branch runs only on the
        // first creation, and the notification registration is repeated on each recreation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            registerNotifications();
        } else {
            rootView = inflater.inflate(R.layout.activity_tribe_person, null);
            // userInfo must be set here, before loadData, because the header, every query and the
            // own-uid checks in notifications read it.
            this.userInfo = FtCenterController.getInstance().getFtInfo();
            userHeadPhoto = userInfo.getHeadPhoto();
            this.imageCacheDir = ((MyApplication) getActivity()
                    .getApplication()).getTempCachePath();
            titleBar = (TitleBar) rootView.findViewById(R.id.view_title);
            // Runs before loadData because initHeaderView uses the headerOffset computed here.
            adjustTitleBarPadding();
            newPostButton = (ImageView) rootView
                    .findViewById(R.id.new_post_button);
            emptyHintImage = (ImageView) rootView
                    .findViewById(R.id.empty_hint_image);
            listView = (XListView) rootView.findViewById(R.id.list_topics);
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);
            listView.resetState();
            // Routes pull-down and pull-up gestures to onRefresh and onLoadMore on this fragment.
            listView.setXListViewListener(this, 1);
            // loadData does nothing until this flag is true, so it has to be set before the call
            // below.
            initialized = true;
            registerNotifications();
            initTitleBar();
            loadData();
        }

        return rootView;
    }

    /**
     * On API 19 and above, the title bar is pushed below the status bar. The tint manager comes
     * from the hosting activity, so on those versions the fragment must live in a
     * TribeDetailActivity or the cast fails. Example: a status bar of 72 px and a title bar of 144
     * px give a headerOffset of 216; below API 19 the offset is the title bar height alone.
     */
    private void adjustTitleBarPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            tintManager = ((TribeDetailActivity) getActivity())
                    .getTintManager();
            com.readystatesoftware.systembartint.SystemBarTintManager.SystemBarConfig insets = tintManager.getConfig();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleBar
                    .getLayoutParams();
            params.setMargins(0, insets.getStatusBarHeight(), 0, 0);
            titleBar.setLayoutParams(params);
            headerOffset = insets.getStatusBarHeight()
                    + getResources().getDimensionPixelOffset(
                            R.dimen.title_bar_height);
        } else {
            headerOffset = getResources().getDimensionPixelOffset(
                    R.dimen.title_bar_height);
        }
    }

    /**
     * 设置隐藏标题栏
     */
    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    protected void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.person_tribe));
        titleBar.setLeftClick(new ActionClickListener(this));

        menuItems.clear();
        // The single right-hand entry; its count badge is set through titleBar.setCount by
        // updateUnreadCount and by mailUnreadChanged notifications.
        MenuItem scan = new MenuItem("message", R.color.titlebar_button_text_color, 2, R.layout.item_title_message);
        menuItems.add(scan);
        titleBar.setRighClick(menuItems);
        titleBar.setOnRightListener(new RefreshEventListener(this));
        titleBar.setOnClickListener(new DoubleTapScrollListener2(this));
        updateUnreadCount();
    }

    private void updateUnreadCount() {
        // Seeds the badge from the stored unread mail count; later changes arrive through the
        // mailUnreadChanged notification.
        int count = FtCenterController.getInstance().center.getDbCenter().getInfo().getMailUnReadCount();
        titleBar.setCount(count);
    }

    final void openMessageList() {
        Intent intent = new Intent(getActivity(), MessageListActivity.class);
        startActivity(intent);
    }

    /**
     * The five subscriptions here are removed one for one in onDestroyView; onCreateView calls
     * this again on each view recreation so events resume after a destroyed view comes back.
     */
    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.topicStatusChanged);
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.topicRemoved);
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.mailUnreadChanged);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.topicPraiseChanged);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.topicCommentChanged);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.topicStatusChanged);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.topicRemoved);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.mailUnreadChanged);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.topicPraiseChanged);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.topicCommentChanged);
    }

    /**
     * Clamps iSetValue into the range [iMinValue, iMaxValue] and subtracts the result from 255.
     * Note that the maximum comes before the minimum in the parameter list. Example: (100, 255, 0)
     * gives 155, and (300, 255, 0) clamps to 255 and gives 0.
     */
    final float calcAlpha(float iSetValue, float iMaxValue, float iMinValue) {
        return (255.0f - Math.min(Math.max(iSetValue, iMinValue), iMaxValue));
    }

    @Override
    protected void loadData() {
        if (initialized) {
            // The adapter is built only once; later calls only rebind the new-post button. The
            // header is added before setAdapter because older ListView versions reject
            // addHeaderView once an adapter is set.
            if (adapter == null) {
                // The fixed 3 becomes the header's count, which makes initHeaderView hide the
                // follow/add button for the user's own page.
                headerInfo = new RecentContact(userInfo.getNickname(),
                        userInfo.getUserSign(), userInfo.getHeadPhoto(),
                        3, userInfo.getTribeBackground());
                initHeaderView();
                // A "time" extra of -1, which is also the default, means no starting time was
                // passed in.
                long time = getActivity().getIntent().getLongExtra("time", -1);

                if (time != -1) {
                    ArrayList list = loadTopicsBetween(time);
                    adapter = new TribePhotoAdapter(getActivity(), list);
                    listView.setAdapter(adapter);
                    // Position 0 is the header, so list.size() selects the last topic row; with 5
                    // topics, rows 1 to 5 hold the topics and selection 5 lands on the oldest one
                    // loaded.
                    listView.setSelection(list.size());
                } else {
                    adapter = new TribePhotoAdapter(getActivity(),
                            loadRecentTopics(upperTime));
                    listView.setAdapter(adapter);
                    // Cached rows are shown first, then the list's pull-to-refresh is started.
                    listView.startRefresh();
                }

                listView.setOnScrollListener(new HeaderScrollListener(this));
                listView.setOnItemClickListener(new TopicItemClickListener(
                        this));
            }
            newPostButton.setOnClickListener(new PersonTribeClickListener(this));
        }
    }

    /**
     * Asks the database for at most pageSize of the user's topics bounded by mark, then converts
     * each one. Rows that convertToItem rejects (non-image content) are dropped, so the list can
     * be shorter than pageSize even when more stored rows exist. The local name shadows the
     * menuItems field.
     */
    ArrayList loadRecentTopics(long mark) {
        ArrayList menuItems = new ArrayList();
        List topics = FtCenterController.getInstance().center.getDbCenter()
                .topicDb().searchTopicsTrId(userInfo.getUid(), mark, pageSize);
        Iterator iterator = topics.iterator();
        while (iterator.hasNext()) {
            TopicEntity item = (TopicEntity) iterator.next();
            TopicItem item2 = convertToItem(item);
            if (item2 != null) {
                menuItems.add(item2);
            }
        }
        return menuItems;
    }

    /**
     * A null item is ignored; otherwise the topic is deleted from the database by local id before
     * the row is taken out of the adapter.
     */
    void removeTopic(TopicItem item) {
        if (item != null) {
            FtCenterController.getInstance().center.getDbCenter()
                    .topicDb().deleteTopicLId((int) item.getId());
            adapter.removeItem(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The status bar tint becomes more opaque as the header scrolls up. Example: a header top of
     * -102 gives alpha 0.4, and -400 is capped at 1.0. The version guard matches
     * adjustTitleBarPadding, the only place tintManager is assigned.
     */
    public void updateHeaderAlpha() {
        if (Build.VERSION.SDK_INT >= 19) {
            float alpha = Math.min(1.0f,
                    Math.abs(headerView.getTop() / 255.0f));
            com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = tintManager;
            mTintManager.setStatusBarAlpha(alpha);
        }
    }

    /**
     * Does nothing unless a pull-to-refresh started through onRefresh(int).
     */
    public void finishRefresh() {
        if (this.refreshing) {
            listView.stopRefresh();
        }
    }

    /**
     * 重新发送图片动态
     */
    void resendTopic(TopicItem item) {
        // The cast means only image topics can be resent through this path.
        ImageTopicEntity entity = (ImageTopicEntity) TopicBuilder.build(item.getTopic());
        // The stored failed status and the row's position are reset to 0 and redrawn before the
        // upload starts, so the row leaves its failed state immediately.
        FtCenterController.getInstance().center.getDbCenter().topicDb()
                .updateFailTopicStatusLId(item.getId(), 0);
        item.setPosition(0);
        adapter.notifyDataSetChanged();
        List files = new LinkedList();
        int size = entity.getImages().size();
        String fileName = entity.getFileName();
        // One SOURCE file per image index, derived from the topic's file name, keeps the resent
        // files in the same order as the original images.
        for (int i = 0; i < size; i++) {
            files.add(FtCenterController.getInstance().center.getFileCenter()
                    .getTribeImageFile(fileName, i, ImageType.SOURCE));
        }
        List relateUids = PostBean.longStrToList(entity.getRelateUidArray());
        // The callback receives this item so the send result can be applied to the same row;
        // sendMode and the trailing 1 are passed through unchanged.
        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .sendImageTopic(entity.getLocalId(), entity.getTribeId(), entity.getTitle(),
                        userHeadPhoto, sendMode, entity.getIsAnonymous(), relateUids,
                        entity.getText(), files, new TopicSendCallback(this, item), 1);
    }

    /**
     * Unlike loadRecentTopics, there is no page limit here: every topic in the range is loaded,
     * and non-image topics are still dropped.
     */
    ArrayList loadTopicsBetween(long time) {
        ArrayList items = new ArrayList();
        List topics = FtCenterController.getInstance().center.getDbCenter()
                .topicDb().searchTopicsBetweenTrId(userInfo.getUid(), time, upperTime);
        Iterator iterator = topics.iterator();
        while (iterator.hasNext()) {
            TopicEntity entity = (TopicEntity) iterator.next();
            TopicItem item = convertToItem(entity);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The footer is inflated once and always removed before it might be re-added, so it is never
     * attached twice. It is added as a non-selectable footer, and the hint image is shown, only
     * while the adapter is empty.
     */
    final void showEmptyFooter() {
        if (emptyFooterView == null) {
            emptyFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer_noaccounttribe, null);
            ((TextView) emptyFooterView.findViewById(R.id.textView_tip))
                    .setText(getResources().getString(R.string.tipPersonTribelTwoS));
        }
        listView.removeFooterView(emptyFooterView);
        if (adapter.getCount() == 0) {
            listView.addFooterView(emptyFooterView, null, false);
            emptyHintImage.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tribe_head, null);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.relativeLayout_background);
        RelativeLayout infoLayout = (RelativeLayout) headerView.findViewById(R.id.relativeLayout_headBase);
        headerShadow = headerView.findViewById(R.id.view_mask);
        CircleImageView headImage = (CircleImageView) headerView.findViewById(R.id.circleImageView_head);
        TextView nameText = (TextView) headerView.findViewById(R.id.textView_nickName);
        TextView signText = (TextView) headerView.findViewById(R.id.textView_signature);
        LinearLayout auditLayout = (LinearLayout) headerView.findViewById(R.id.button_focus);
        ImageView auditIcon = (ImageView) headerView.findViewById(R.id.imageView_icon);
        TextView auditText = (TextView) headerView.findViewById(R.id.textView_buttonText);
        nameText.setText(headerInfo.getName());
        signText.setText(headerInfo.getPhone());
        // On API 19 and above, the list draws under the translucent status bar, so only the info
        // block inside the header is pushed down. On older versions, the whole list is moved below
        // the title bar instead.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoLayout
                    .getLayoutParams();
            params.setMargins(0, headerOffset, 0, 0);
            infoLayout.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView
                    .getLayoutParams();
            params.setMargins(0, headerOffset, 0, 0);
            listView.setLayoutParams(params);
        }
        auditLayout.setVisibility(View.VISIBLE);
        // loadData always builds headerInfo with a count of 3, so on this screen the button is
        // hidden by case 3.
        switch (headerInfo.getCount()) {
            case 0:
                auditText.setText(getResources().getString(R.string.addFriend));
                auditIcon.setImageResource(R.drawable.ic_launcher);
                break;
            case 1:
                auditText.setText(getResources().getString(R.string.focusOn));
                auditIcon.setImageResource(R.drawable.ecmobile_logo);
                break;
            case 2:
                auditText.setText(getResources().getString(R.string.hadFocusOn));
                auditIcon.setImageResource(R.drawable.test);
                break;
            case 3:
                auditLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // hr is filled by getSamplePhotoFile and passed with both the sample and the middle-size
        // file to loadImage4.
        HR hr = new HR();
        File samplePhotoFile = FtCenterController.getInstance().center.getFileCenter()
                .getSamplePhotoFile(headerInfo.getId(), hr);
        File photoFile = FtCenterController.getInstance().center.getFileCenter()
                .getPhotoFile(headerInfo.getId(), ImageType.MIDDLE);
        ImageUtils.loadImage4(headerInfo.getId(), hr, photoFile, samplePhotoFile,
                headImage, imageCacheDir, ImageOptions.headOptions, 0);
        // headerLayout has no width or height until it is laid out, and setHeaderBackground scales
        // by those sizes.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BackgroundLayoutListener(this));
        headImage.setOnClickListener(new NoOpClickListener(this));
        headerLayout.setOnClickListener(new BackgroundDialogClickListener(this));
        // isSelectable is false, so taps on the header area are not reported as list item clicks.
        listView.addHeaderView(headerView, null, false);
    }

    protected void openPostActivity() {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        intent.putExtra("uid", userInfo.getUid());
        // The result comes back to onActivityResult under POST_TOPIC, which expects the new topic
        // as an "item" extra.
        startActivityForResult(intent, RequestCodes.POST_TOPIC);
    }

    @Override
    protected void unloadData() {
    }

    private void requestNewTopics() {
        // The stored up time is passed as the bound for new topics; the result is handled by
        // NewTopicsCallback.
        FtCenterController.getInstance().center.getTaskCenter().tribe()
        .getNewTopicsTask(userInfo.getUid(), userInfo.getUpTime(), 0,
                new NewTopicsCallback(this));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(int dir) {
        // Marks the refresh as user-started so finishRefresh will stop the animation.
        refreshing = true;
        listView.resetState();
        requestNewTopics();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(int dir) {
        loadOlderTopics();
    }

    /**
     * Anchors on the last row shown. TopicItem keeps the create time in seconds (convertToItem
     * divides by 1000), so it is multiplied back to the database's milliseconds: 1234 s becomes a
     * mark of 1,234,000.
     */
    private void loadOlderTopics() {
        if (adapter.getCount() > 0) {
            TopicItem item = (TopicItem) adapter.getItem(adapter.getCount() - 1);
            ArrayList list = loadRecentTopics(item.getCreateTime() * 1000L);
            // A full page is appended locally. A short page is discarded and the server is asked
            // instead, so those rows are not added here.
            if (list.size() >= pageSize) {
                for (TopicItem item2 : (ArrayList<TopicItem>) list) {
                    adapter.addItem(item2);
                }
                adapter.notifyDataSetChanged();
                listView.stopLoadMore();
            } else {
                loadTopicsFromServer();
            }
        } else {
            loadTopicsFromServer();
        }
    }

    /**
     * Pages from the stored down time with pageSize rows; the result is handled by TopicsCallback.
     */
    private void loadTopicsFromServer() {
        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .getTopics(userInfo.getUid(), userInfo.getDownTime(), pageSize,
                        new TopicsCallback(this));
    }

    public TopicItem convertToItem(TopicEntity entity2) {
        TopicItem item = null;
        // Only content type 2 (image topics) builds a row; any other type returns null, and every
        // caller skips null.
        switch (entity2.getContentType()) {

            case 2:
                ArrayList images = new ArrayList();
                ImageTopicEntity entity = (ImageTopicEntity) TopicBuilder
                        .build(entity2);
                // At most the first three images become entries. Each uses the default drawable as
                // a placeholder URI and carries the tribe image name for its index. The image
                // width and height are stored in the entry's type and count fields.
                for (int i = 0; i < entity.getImages().size() && i < 3; i++) {
                    SimpleImageBean image = (SimpleImageBean) entity.getImages()
                            .get(i);
                    MenuEntry menu = new MenuEntry(image.getImageId(), Scheme.DRAWABLE
                            .wrap(String.valueOf(ImageOptions.defaultImageRes)));
                    menu.setTitle(FtCenterController.getInstance().center
                            .getFileCenter()
                            .getTribeImageName(entity.getFileName(), i));
                    menu.setType(image.getWidth());
                    menu.setCount(image.getHeight());
                    images.add(menu);
                }
                ContactEntity entity3 = FtCenterController.getInstance().center
                        .getDbCenter().contactDb()
                        .searchContact(entity2.getUid());
                // A poster missing from the contact database gets head photo 0.
                long photo = entity3 == null ? 0 : entity3.getHeadPhoto();
                int anonymous = 1;
                String relate = entity.getRelateUidArray();

                // 如果自己在可见人列表，则视为非匿名
                if (relate != null) {
                    for (Object relateUid : PostBean.longStrToList(relate)) {
                        // Both sides are compared as strings because the parsed list elements are
                        // typed only as Object.
                        if (String.valueOf(userInfo.getUid()).equals(String.valueOf(relateUid))) {
                            anonymous = 0;
                        }
                    }
                }
                item = new TopicItem(getActivity(), entity2.getLocalId(),
                        entity2.getTopicId(), entity2.getUid(),
                        entity2.getCreateTime() / 1000, photo,
                        entity.getTitle(), entity.getText(), images,
                        entity.getPraiseNum(), entity.getPostNum(), anonymous);
                // Status is stored as the row's position. Status updates in
                // didReceivedNotification and the reset in resendTopic write the same field.
                item.setPosition(entity.getStatus());
                item.setAnchorId(userInfo.getUid());
                // The entity is kept on the row because resendTopic rebuilds the topic from it.
                item.setTopic(entity2);
                item.setChecked(true);

                break;

        }
        return item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.POST_TOPIC) {
            if (resultCode == Activity.RESULT_OK) {
                // convertToItem returns null for non-image content, so nothing is inserted in that
                // case, but the list is still refreshed. The row is built from the stored topic, as
                // the send result may have come before this row was shown.
                ImageTopicEntity entity = (ImageTopicEntity) data
                        .getSerializableExtra("item");
                TopicItem item = convertToItem(FtCenterController.getInstance().center.getDbCenter()
                        .topicDb().searchTopicLId(entity.getLocalId()));
                if (item != null) {
                    adapter.addItemAt(item, 0);
                }

                adapter.notifyDataSetChanged();
                if (adapter.getCount() != 0) {
                    if (emptyFooterView != null) {
                        listView.removeFooterView(emptyFooterView);
                    }
                    emptyHintImage.setVisibility(View.GONE);
                }
            }
        }
        if (requestCode == RequestCodes.PICK_BACKGROUND) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing or empty path is ignored. Otherwise the picked image is decoded for
                // display and uploaded at the same time.
                String path = data.getStringExtra("result");
                if (path != null && !path.isEmpty()) {
                    ImageLoader.getInstance().loadImage(Scheme.FILE.wrap(path),
                            new BackgroundImageLoadingListener(this), false,
                            true, 2, ImageType.SOURCE, 0);
                    uploadBackground(path);
                }
            }
        }
    }

    public void setHeaderBackground(Bitmap bitmap) {

        // Uses cover scaling: the larger of the two ratios makes the bitmap fill both dimensions,
        // and the overflow is then center-cropped. Example: a 1080x600 header and a 540x540 bitmap
        // give ratios 2.0 and about 1.11, so the bitmap is scaled to 1080x1080 and cropped from y
        // = 240 to 1080x600.
        float scale = (float) headerLayout.getWidth() / bitmap.getWidth();
        float hScale = (float) headerLayout.getHeight() / bitmap.getHeight();
        scale = scale > hScale ? scale : hScale;
        ALog.log(Log.VERBOSE, TAG, "reW" + headerLayout.getWidth() + "reH" + headerLayout.getHeight() + "scale:" + scale + "width:"
                + bitmap.getWidth() + "height:" + bitmap.getHeight());
        // Before layout the header width and height are 0, so the scale is 0 and the bitmap is
        // applied unscaled.
        if (scale != 0) {
            // 产生reSize后的Bitmap对象
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // 居中裁剪图片
            if (bitmap.getWidth() > headerLayout.getWidth()) {
                bitmap = Bitmap
                        .createBitmap(
                                bitmap,
                                (Math.abs(bitmap.getWidth()
                                        - headerLayout.getWidth()) / 2), 0,
                                headerLayout.getWidth(),
                                headerLayout.getHeight());
            }
            if (bitmap.getHeight() > headerLayout.getHeight()) {
                bitmap = Bitmap
                        .createBitmap(
                                bitmap,
                                0,
                                (Math.abs(bitmap.getHeight()
                                        - headerLayout.getHeight()) / 2),
                                headerLayout.getWidth(),
                                headerLayout.getHeight());
            }
        }
        BitmapDrawable bgDrawable = new BitmapDrawable(bitmap);
        headerLayout.setBackgroundDrawable(bgDrawable);
    }

    /**
     * 后台上传背景图
     */
    private void uploadBackground(String path) {
        // The picked file is copied to the user's background file before the database is updated
        // and the original is uploaded. An IOException from the copy is printed and skips both
        // later steps.
        try {
            File file = new File(path);
            File dstFile = FtCenterController.getInstance().center.getFileCenter()
                    .getBackgroundFile(userInfo.getUid(), 0L);
            FileHelper.copyFile(file, dstFile);
            FtCenterController.getInstance().center.getDbCenter().tribeDb()
                    .updateTribe(userInfo.getUid(), 0L);
            if (file.exists()) {
                FtCenterController.getInstance().center.getTaskCenter().tribe()
                        .updateTribeInfo(userInfo.getUid(), file, 0L, null, -1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page analytics are paired by TAG: onResume starts the page and onPause ends it.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // args[0] is the changed TopicEntity. The row is found by local id and takes the new
        // status and the server topic id; rows not in the adapter are ignored.
        if (id == NotificationCenter.topicStatusChanged) {
            TopicEntity entity = (TopicEntity) args[0];
            TopicItem item = adapter.getItemById(entity
                    .getLocalId());
            if (item != null) {
                item.setPosition(entity.getStatus());
                item.setTimestamp(entity.getTopicId());
                adapter.notifyDataSetChanged();
            }
        }
        if (id == NotificationCenter.topicRemoved) {
            long localId = (Long) args[0];
            // args are the local id, a flag, and the owner's uid. A local id of -1, a false flag
            // or another user's uid leaves the list untouched.
            if (localId == -1 || !(boolean) args[1]) {
                return;
            }

            long uid = (Long) args[2];
            if (uid != userInfo.getUid()) {
                return;
            }

            TopicItem item = adapter.getItemById(localId);
            if (item == null) {
                return;
            }
            adapter.removeItem(item);
            adapter.notifyDataSetChanged();

            // When the last row is removed, the first page is reloaded from the database, and the
            // server is asked only if the database has nothing to give.
            if (adapter.getCount() == 0) {
                ArrayList items = loadRecentTopics(Long.MAX_VALUE);
                if (items == null || items.size() == 0) {
                    loadTopicsFromServer();
                } else {
                    adapter.addItems(items);
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        if (id == NotificationCenter.mailUnreadChanged) {
            // The unread count is read from args[1].
            int unReadCount = (Integer) args[1];
            titleBar.setCount(unReadCount);
        }
        // 更新点赞
        if (id == NotificationCenter.topicPraiseChanged) {
            // args are the uid, the topic key, a flag at index 3 and the new count at index 4. The
            // same key is matched against the adapter and against each visible holder's messageId.
            long uid = (Long) args[0];
            long timestamp = (Long) args[1];

            if (uid != userInfo.getUid()) {
                return;
            }
            if (!(boolean) args[3]) {
                return;
            }
            TopicItem item = adapter.getItemById(timestamp);
            if (item == null) {
                return;
            }
            int praiseCount = (Integer) args[4];
            item.setLikeCount(praiseCount);
            // Only the visible child views are patched, and their text is set directly. Children
            // whose tag is not a PhotoItemViewHolder, such as the header, are skipped.
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = listView.getChildAt(i);
                if (view.getTag() == null
                        || !(view.getTag() instanceof PhotoItemViewHolder)) {
                    continue;
                }
                PhotoItemViewHolder holder = (PhotoItemViewHolder) view.getTag();
                if (holder.messageId == timestamp) {
                    holder.countText.setText(String.valueOf(praiseCount));
                    break;
                }

            }

        }
        // 评论
        if (id == NotificationCenter.topicCommentChanged) {
            // args are the uid, the topic key and the new count at index 2. An unchanged count
            // returns before any view is touched.
            long uid = (Long) args[0];
            long timestamp = (Long) args[1];

            if (uid != userInfo.getUid()) {
                return;
            }

            TopicItem item = adapter.getItemById(timestamp);
            if (item == null) {
                return;
            }
            int commentCount = (Integer) args[2];
            if (item.getCommentCount() == commentCount) {
                return;
            }
            item.setCommentCount(commentCount);
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = listView.getChildAt(i);
                if (view.getTag() == null
                        || !(view.getTag() instanceof PhotoItemViewHolder)) {
                    continue;
                }
                PhotoItemViewHolder holder = (PhotoItemViewHolder) view.getTag();
                if (holder.messageId == timestamp) {
                    // The visible text is one less than the stored count: a count of 5 shows as 4.
                    holder.replyCountText.setText(String
                            .valueOf(commentCount - 1));
                    break;
                }

            }
        }

    }
}
