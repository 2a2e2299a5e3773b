/*
 * Lists mails that the local mail database reports as failed posts, and opens the matching topic
 * when one is clicked. The NOTIFY_ID observer is registered on every creation, so a login
 * notification rebuilds the list, while onResume rebuilds it only when a token is present.
 * refreshList wraps each MailEntity in a MailWrapper for MailListAdapter. Before opening a topic,
 * openFailedPost checks whether the local posts reach the mail's time, and if not it requests the
 * missing range with a ReplyFailListResendTask callback.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;

import ft.core.entity.tribe.MailEntity;
import ft.core.entity.tribe.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.MailListAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.item.MailWrapper;

public class ReplyFailListActivity extends BaseActivity implements NotificationListener, XListViewListener {

    /**
     * Package-visible progress dialog; openFailedPost dismisses it, when showing, before opening
     * the detail screen.
     */
    SquareDialog progressDialog;
    private XListView listView;
    MailListAdapter adapter;
    private final String tag = "ReplyFailListActivity";
    private final int pageSize = 10;
    Handler handler;

    public ReplyFailListActivity() {
        handler = new ReplyFailListHandler(this);
    }

    /**
     * Activity implement
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setView(R.layout.postlist_layout, this);

        initTitle();
        registerObserver();
        initView();
    }

    private void registerObserver() {
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void initTitle() {
        titlebar_title
                .setTitle(getResources().getString(R.string.home_fail_reply));
        titlebar_title.setLeftClick(new ReplyFailListCloseListener(this));
    }

    @Override
    protected void initView() {
        listView = (XListView) findViewById(R.id.xlistview);
        // Both pull gestures are off; the list is filled from onResume and from the login
        // notification.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.resetState();
        listView.setXListViewListener(this, 1);
    }

    /**
     * Open the topic detail of a failed mail, fetching missing posts first
     *
     * @param mail failed mail
     */
    protected void openFailedPost(MailEntity mail) {
        TopicEntity topic = FtCenterController
                .getInstance().center.getDbCenter()
                .topicDb().searchTopicTId(mail.getTopicId());
        // If the mail is newer than the topic's last post, the posts between the two times are
        // fetched first; for example, last post 1000 and mail 1500 request the range 1000 to 1500.
        if (mail.getCreateTime() > topic.getLastPostTime()) {
            // GET POST BETWEEN
            FtCenterController
                    .getInstance().center.getTaskCenter()
                    .tribe().getPostsBetween(mail.getTopicId(),
                    topic.getLastPostTime(), mail.getCreateTime(), new ReplyFailListResendTask(this, mail));
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The detail screen gets the mail time, the topic's local and tribe ids, and the
            // mail's topic id.
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("time", mail.getCreateTime());
            intent.putExtra("localId", topic.getLocalId());
            intent.putExtra("topicId", mail.getTopicId());
            intent.putExtra("tribeId", topic.getTribeId());
            this.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FtCenterController
                .getInstance().isTokenPresent()) {
            refreshList();
        }

    }

    private void refreshList() {
        ArrayList searchFailPosts = searchFailPosts(Long.MAX_VALUE);
        // The first run creates the adapter and the click listener; later runs clear and refill it
        // so resolved failures drop out.
        if (adapter == null) {
            adapter = new MailListAdapter(ReplyFailListActivity.this,
                    searchFailPosts);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ReplyFailListItemClickListener(this));
        } else {
            adapter.clear();
            adapter.addItems(searchFailPosts);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Load failed posts
     */
    private ArrayList searchFailPosts(long time) {
        ArrayList posts = new ArrayList();
        List<MailEntity> failMails = FtCenterController
                .getInstance().center.getDbCenter()
                .mailDb().searchFailPost();
        // One wrapper per failed mail, in query order.
        for (MailEntity mail : failMails) {
            MailWrapper wrapper = new MailWrapper(mail);
            posts.add(wrapper);
        }
        return posts;
    }

    /**
     * XListViewListener Implement
     */
    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {
        // The last shown mail's create time is the paging cursor.
        long time = ((MailWrapper) adapter.getItem(adapter.getCount() - 1))
                .getMail().getCreateTime();
        ArrayList searchFailPosts = searchFailPosts(time);
        for (MailWrapper post : (ArrayList<MailWrapper>) searchFailPosts) {
            adapter.addItem(post);
        }
        adapter.notifyDataSetChanged();

        // Fewer than pageSize (10) new items disables pull-to-load.
        if (searchFailPosts.size() < pageSize) {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.NOTIFY_ID) {
            refreshList();
        }
    }

}
