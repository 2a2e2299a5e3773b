/*
 * Lists the topics that the local topic database reports as failed, and lets each one be deleted
 * or sent again. If no token exists at creation, the screen waits for a NotificationCenter
 * NOTIFY_ID notification, which loads the account info and builds the list; otherwise onResume
 * rebuilds the list on each return. refreshList turns each failed TopicEntity into a TopicItem
 * through buildItem, then either creates the TribePhotoAdapter or replaces its contents. The click
 * and long-click listener classes receive this activity, and deleteItem, resendItem and
 * fetchNewTopics are package-visible.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.os.Handler;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;
import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.PostBean;
import ft.core.db.FtInfo;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.TribeEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.TopicBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.TribePhotoAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

import wv.common.helper.DateHelper;

public class PostFailListActivity extends BaseActivity implements NotificationListener, XListViewListener {

    XListView listView;
    TribePhotoAdapter adapter;
    SquareDialog progressDialog;
    ThreeOptionDialog optionDialog;
    FtInfo ftInfo;

    private final String tag = "PostFailListActivity";
    private final int pageSize = 10;
    /**
     * True while no token was available in onCreate; it keeps onResume from querying until
     * didReceivedNotification has loaded ftInfo and cleared it.
     */
    private boolean waitingLogin = false;
    /**
     * Head photo of the account from FtInfo, passed to sendImageTopic on resend; it stays 0 until
     * a token is available.
     */
    private long headPhoto = 0;
    private long sendCount = 3;

    Handler handler;

    public PostFailListActivity() {
        handler = new PostFailListHandler(this);
    }

    /**
     * Activity Implement
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setView(R.layout.postlist_layout, this);
        // With a token, account info is read at once; without one, the observer is registered and
        // the list stays empty until the login notification arrives.
        if (FtCenterController.getInstance().isTokenPresent()) {
            ftInfo = FtCenterController.getInstance().getFtInfo();
            headPhoto = ftInfo.getHeadPhoto();
        } else {
            waitingLogin = true;
            registerObserver();
        }
        initTitle();
        initView();
    }

    private void registerObserver() {
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal runs on every destroy, including when no observer was added because a token was
        // already present.
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.home_fail));
        titlebar_title.setLeftClick(new PostFailListCloseListener(this));
    }

    @Override
    protected void initView() {
        listView = (XListView) findViewById(R.id.xlistview);
        // Pull-to-refresh and pull-to-load are switched off, so the list is filled only by
        // refreshList.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.resetState();
        listView.setXListViewListener(this, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!waitingLogin) {
            refreshList();
        }
    }

    /**
     * RefreshList
     */
    private void refreshList() {
        ArrayList searchFailItems = searchFailItems(Long.MAX_VALUE);
        // The first call creates the adapter and attaches the item listeners once; later calls
        // reuse it, clearing and refilling it so deleted or resent topics drop out.
        if (adapter == null) {
            adapter = new TribePhotoAdapter(PostFailListActivity.this,
                    searchFailItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PostFailListItemClickListener(
                    this));
            listView.setOnItemLongClickListener(new PostFailListItemLongClickListener(
                    this));
        } else {
            adapter.clear();
            adapter.addItems(searchFailItems);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Delete failed post
     *
     * @param position
     */
    final void deleteItem(int position) {
        // The item id is the topic's local id (set in buildItem) and is narrowed to int for
        // deleteTopicLId; the database row goes first, then the adapter entry.
        TopicItem item = (TopicItem) adapter.getItem(position);
        FtCenterController.getInstance().center.getDbCenter().topicDb().deleteTopicLId((int) item.getId());
        adapter.removeItem(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resend the failed post
     *
     * @param position
     */
    final void resendItem(int position) {
        TopicItem p = (TopicItem) adapter.getItem(position);
        ImageTopicEntity topic = (ImageTopicEntity) TopicBuilder.build(p
                .getTopic());
        // Status 0 is written to the database and to the item's position field, which buildItem
        // fills from the topic status, so the topic no longer counts as failed; it leaves the list
        // before the send starts.
        FtCenterController.getInstance().center.getDbCenter().topicDb()
                .updateFailTopicStatusLId(p.getId(), 0);
        p.setPosition(0);
        adapter.removeItem(p);
        adapter.notifyDataSetChanged();

        /* =================send topic=================== */
        List<File> images = new LinkedList<File>();
        List beans = topic.getImages();
        int size = beans.size();
        String prePath = topic.getFileName();
        File path = null;
        // One source-size file per stored image, looked up by the topic's file-name prefix and
        // index; a topic with 3 images yields files for indexes 0, 1 and 2 in that order.
        for (int i = 0; i < size; i++) {
            path = FtCenterController.getInstance().center.getFileCenter()
                    .getTribeImageFile(prePath, i, ImageBean.ImageType.SOURCE);
            images.add(path);
        }

        // The topic's related-uid string is turned into a list of longs for the send task.
        List<Long> relateUids = PostBean.longStrToList(topic
                .getRelateUidArray());
        // The send reuses the topic's own local id, tribe, title, text and anonymity, together
        // with this account's headPhoto and the sendCount field.
        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .sendImageTopic(topic.getLocalId(),
                        topic.getTribeId(),
                        topic.getTitle(),
                        headPhoto,
                        sendCount,
                        topic.getIsAnonymous(),
                        relateUids,
                        topic.getText(),
                        images, null, 1);
    }

    /**
     * Search failed topics
     */
    private ArrayList searchFailItems(long lastTime) {
        // Every failed topic is converted; topics for which buildItem returns null are skipped, so
        // the list can be shorter than the query result.
        ArrayList res = new ArrayList();
        List<TopicEntity> failTopics = FtCenterController
                .getInstance().center.getDbCenter().topicDb()
                .searchFailTopics();
        TopicItem item = null;
        for (TopicEntity topic : failTopics) {
            item = buildItem(topic);
            if (item != null) {
                res.add(item);
            }
        }
        return res;
    }

    /**
     * Build list item
     *
     * @param topic
     */

    public TopicItem buildItem(TopicEntity topic) {
        TopicItem res = null;
        // Only content type 2 produces an item; any other type leaves res null.
        switch (topic.getContentType()) {
            case 2: {
                ArrayList photos = new ArrayList();
                ImageTopicEntity imgTopic = (ImageTopicEntity) TopicBuilder
                        .build(topic);
                // at most three preview images
                for (int i = 0; i < imgTopic.getImages().size()
                        && i < 3; i++) {
                    SimpleImageBean image = (SimpleImageBean) imgTopic.getImages().get(i);
                    // Each preview starts with the default drawable as its URI. Its title is set
                    // to the tribe image name, and the image width and height are carried in the
                    // type and count fields.
                    MenuEntry iconLoader = new MenuEntry(image.getImageId(),
                            ImageDownloader.Scheme.DRAWABLE.wrap(String
                                    .valueOf(ImageOptions.defaultImage)));
                    iconLoader.setTitle(FtCenterController
                            .getInstance().center.getFileCenter()
                            .getTribeImageName(imgTopic.getFileName(), i));
                    iconLoader.setType(image.getWidth());
                    iconLoader.setCount(image.getHeight());
                    photos.add(iconLoader);
                }
                ContactEntity ct = FtCenterController
                        .getInstance().center.getDbCenter()
                        .contactDb().searchContact(topic.getUid());
                // This local headPhoto is the topic author's contact photo, 0 when there is no
                // contact row, and it hides the field of the same name.
                long headPhoto = ct == null ? 0 : ct.getHeadPhoto();
                res = new TopicItem(this, topic.getLocalId(),
                        topic.getTopicId(), topic.getUid(),
                        topic.getCreateTime() / 1000L, headPhoto,
                        imgTopic.getTitle(), imgTopic.getText(), photos,
                        imgTopic.getPraiseNum(), imgTopic.getPostNum(),
                        1);
                res.setTopic(topic);
                // The position field carries the topic status; resendItem sets it to 0.
                res.setPosition(imgTopic.getStatus());
                // The anchor id holds the tribe id, which fetchNewTopics reads back.
                res.setAnchorId(topic.getTribeId());
                break;
            }
            default:
                break;
        }
        return res;
    }

    /**
     * Fetch new topics from net
     *
     * @param item
     */
    void fetchNewTopics(TopicItem item) {
        long tribeId = item.getAnchorId();
        TribeEntity tribe = FtCenterController
                .getInstance().center.getDbCenter()
                .tribeDb().searchTribe(tribeId);
        boolean syncPosts = false;
        // syncPosts becomes true when the tribe row was inserted more than 900 before the current
        // DateHelper time; for example, now 5000 and insert 4000 differ by 1000, which is more
        // than 900, so 1 is passed to the task.
        if (DateHelper.curUtime() - tribe.getInsertUtime() > 900) {
            syncPosts = true;
        }
        FtCenterController.getInstance().center.getTaskCenter().tribe()
                .getNewTopicsTask(tribeId, tribe.getUpTime(), syncPosts? 1 : 0, new PostFailListResendTask(this, item));
    }

    /**
     * XListViewListener implement
     */
    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {
        // The paging cursor is the create time of the last shown item, scaled back up by 1000.
        ArrayList searchFailItems = searchFailItems(((TopicItem) adapter
                .getItem(adapter.getCount() - 1)).getCreateTime() * 1000L);

        // add all items to the adapter
        for (TopicItem pi : (ArrayList<TopicItem>) searchFailItems) {
            adapter.addItem(pi);
        }
        adapter.notifyDataSetChanged(); // invoke the refresh action

        // Fewer results than pageSize (10) end paging by disabling pull-to-load.
        if (searchFailItems.size() < pageSize)
            listView.setPullLoadEnable(false);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // On login, account info and head photo are loaded, the waiting flag is cleared and the
        // list is built.
        if (id == NotificationCenter.NOTIFY_ID) {
            this.ftInfo = FtCenterController
                    .getInstance().getFtInfo();
            headPhoto = ftInfo.getHeadPhoto();
            this.waitingLogin = false;
            refreshList();
        }
    }
}
