/*
 * Shows the mails stored in the local mail database as a list, or an empty page when there are
 * none, once a login token exists. Opening a mail either first fetches the topic's posts between
 * its last post time and the mail time through MessageListTaskCallback, or goes straight to
 * PostDetailActivity. The title bar offers a clear-all menu item, and Umeng page events bracket
 * each period the screen is visible.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import ft.core.entity.tribe.MailEntity;
import ft.core.entity.tribe.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.MailListAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.item.MailWrapper;
import dalnemex.android.model.MenuItem;

public class MessageListActivity extends BaseActivity
        implements NotificationListener, XListViewListener {

    private final String tag = "MessageListActivity";

    XListView listView;
    MailListAdapter mailAdapter;

    /**
     * 页面布局
     */
    RelativeLayout emptyLayout;

    private final long refreshDelay = 800;

    Handler handler = new MessageListHandler(this);

    private final int pageSize = 10;

    /**
     * 上次刷新时间
     */
    long lastTime = 0;

    /**
     * 进度对话框
     */
    SquareDialog waitDialog;

    /**
     * 弹出菜单选项
     */
    private ArrayList rightMenuItems = new ArrayList<>();

    /**
     * 提示窗口
     */
    TwoButtonDialog progressDialog;

    /**
     * 消息列表数据
     */
    private ArrayList mailItems = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_messagelist, this);
        // 登录用户不能为空
        if (FtCenterController.getInstance().isTokenPresent()) {
            // With a token the screen is built immediately; otherwise only the observer is
            // registered and TOKEN_READY builds it later.
            initView();
            initTitle();
        } else {
            // 未登录时，等待登录的广播
            registerObserver();
        }
    }

    /**
     * 注册消息(监听器)
     */
    private void registerObserver() {
        NotificationCenter.getInstance()
                .addObserver(this, NotificationCenter.TOKEN_READY);
    }

    /**
     * 销毁时移除所有广播
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance()
                .removeObserver(this, NotificationCenter.TOKEN_READY);
    }

    @Override protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.messageList));
        titlebar_title.setLeftClick(new MessageListClickListener(this));
        // Each initTitle call adds the clear-all entry to rightMenuItems.
        rightMenuItems.add(new MenuItem(getResources().getString(R.string.clearAll),
                R.color.titlebar_button_text_color,
                0, 0));
        titlebar_title.setRighClick(rightMenuItems);
        titlebar_title.setOnRightListener(new MessageListClearListener(this));
        // 设置监听器
        titlebar_title.setOnClickListener(new ScrollToTopClickListener(this));
    }

    @Override protected void initView() {
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        listView = (XListView) findViewById(R.id.messge_list);
        // Both pull gestures are switched off, so the list shows exactly what loadMails read.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this, 1);
        loadMails(Long.MAX_VALUE);
    }

    /**
     * 加载消息列表
     *
     * @param startIndex 开始时间
     */
    private void loadMails(long startIndex) {
        // 获取所有的消息
        List<MailEntity> mails = FtCenterController.getInstance()
                .center.getDbCenter().mailDb().searchMails();

        // 反序遍历
        for (int i = mails.size() - 1; i >= 0; i--) {
            // Walking from the last index adds the mails in reverse of the order searchMails
            // returns, appended after any rows already present.
            mailItems.add(new MailWrapper(mails.get(i)));
        }

        // The adapter is created only on a non-empty first load; afterwards notifyDataSetChanged
        // refreshes the existing one.
        if (mailAdapter == null) {
            // 没有信息则显示空白页面
            if (mailItems.size() == 0) {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                mailAdapter = new MailListAdapter(this, mailItems);
                listView.setAdapter(mailAdapter);
                listView.setOnItemClickListener(new MessageListItemClickListener(this));
            }
        } else {
            mailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开邮件
     *
     * @param mail 邮件
     */
    protected void openMail(MailEntity mail) {
        // 获取主题
        TopicEntity topic = FtCenterController.getInstance().center.getDbCenter()
                .topicDb().searchTopicTId(mail.getTopicId());
        // 邮件的时间大于主题的最后时间，先获取中间的帖子
        if (mail.getCreateTime() > topic.getLastPostTime()) {
            // The mail is handed to MessageListTaskCallback along with the time range from the
            // topic's last post to the mail.
            FtCenterController
                    .getInstance().center.getTaskCenter().tribe()
                    .getPostsBetween(mail.getTopicId(), topic.getLastPostTime(),
                            mail.getCreateTime(),new MessageListTaskCallback(this,mail));
        }
        // 其他，直接打开帖子详情
        else {
            // 关闭进度对话框
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Intent intent = new Intent(this, PostDetailActivity.class);
            // Mail types 21 and 22 also pass the mail's creation time as "time".
            if (mail.getMailType() == 21 || mail.getMailType() == 22) {
                intent.putExtra("time", mail.getCreateTime());
            }
            intent.putExtra("localId", topic.getLocalId());
            intent.putExtra("topicId", mail.getTopicId());
            intent.putExtra("tribeId", topic.getTribeId());
            intent.putExtra("isMessage", true);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新(未实现)
     *
     * @param id 刷新的id
     */
    @Override public void onRefresh(int id) {

    }

    /**
     * 上拉获取历史数据
     *
     * @param id 加载历史信息的id
     */
    @Override public void onLoadMore(int id) {
        // Uses the last row's creation time as the bound for the next load; pull-to-load is
        // disabled in initView.
        MailWrapper mailItem = (MailWrapper) mailAdapter
                .getItem(mailAdapter.getCount() - 1);

        long topicId = mailItem.getMail().getCreateTime();
        loadMails(topicId);
    }

    @Override protected void onResume() {
        // Paired with onPageEnd in onPause under the same page name, so the analytics page period
        // opens and closes together.
        MobclickAgent.onPageStart("messageListActivity");
        super.onResume();

    }

    @Override protected void onPause() {
        MobclickAgent.onPageEnd("messageListActivity");
        super.onPause();

    }

    /**
     * 广播设置
     *
     * @param id   要更新的id
     * @param args 更新时携带的数据
     */
    @Override public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.TOKEN_READY) {
            initView();
            initTitle();
        }
    }
}
