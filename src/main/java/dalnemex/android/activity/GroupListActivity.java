/*
 * Lists the groups found in the contact database, sorted by ContactNameComparator, with a footer
 * showing the count; when there are none, it shows an underlined empty-state text instead. With
 * the "isSelect" extra it works as a picker: the title changes and the forwarding extras are kept
 * in package fields. Without that extra, the title bar offers a create button. The list loads in
 * onCreate when a token is present, or on DB_READY while the list view is still unbound.
 * GROUP_CHANGED and GROUP_MEMBERS_CHANGED both remove the named group's row.
 */
package dalnemex.android.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.adapter.ContactListAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.ContactItem;
import dalnemex.android.model.MenuItem;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

/** 群列表界面
 */
public class GroupListActivity extends BaseActivity implements NotificationListener {
    private final String TAG = "GroupListActivity";

    /**
     * Null until initView runs; DB_READY relies on this to avoid loading twice.
     */
    private ListView listView;

    private RelativeLayout emptyLayout;
    private TextView emptyText;
    /**
     * Created only when at least one group exists, which is why the notification handlers check it
     * for null.
     */
    ContactListAdapter groupAdapter;
    /**
     * Read from the extra before initTitle, which depends on it.
     */
    boolean isSelect = false;

    // 点击普通消息转发传值参数
    String text;
    String path;
    int type;
    int transmitType;

    // 群名称比较器
    private final Comparator comparator = new ContactNameComparator(this);

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        //布局设置
        setView(R.layout.contact_layout, this);
        //isSelect为true表示选择模式
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // 设置标题
        initTitle();
        //数据库加载完成后数据绑定到界面
        registerObservers();
        // The forwarding extras are read only in select mode, with -1 for missing int extras and
        // null for missing strings. Outside select mode the fields stay null and 0.
        if (isSelect) {
            //读取转发类型
            transmitType=getIntent().getIntExtra("transmitType",-1);
                //text文本，path 图片路径，type发送类型
                text = getIntent().getStringExtra("text");
                path = getIntent().getStringExtra("path");
                type = getIntent().getIntExtra("type", -1);
        }
        //token是否存在(中心服务是否成功)
        if (FtCenterController.getInstance().isTokenPresent()) {
            // Without a token the list waits for DB_READY.
            initView();
        }

    }

    /**
     * 注册群组的改变
     */
    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.GROUP_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.GROUP_MEMBERS_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.DB_READY);
    }
    /**
     * 标题设置为“群聊”，右侧为新建群聊选择好友标志
     */
    @Override
    protected void initTitle() {
        ArrayList<MenuItem> menus = new ArrayList<MenuItem>();
        // Select mode gets the message title and no right menu; normal mode adds the create
        // button.
        if (isSelect) {
        titlebar_title.setTitle(getResources().getString(R.string.message));
        } else {
            titlebar_title.setTitle(getResources().getString(R.string.group));
            menus.add(new MenuItem("create", R.color.primary_color_orange, 1,
                    R.drawable.create_group));
            // 设置导航栏右侧的图标
            titlebar_title.setRighClick(menus);
            // 为创建新群组按钮设置回调
            titlebar_title.setOnRightListener(new GroupSettingsListener(this));
        }
            // 为左侧取消按钮设置回调
            titlebar_title.setLeftClick(new CancelClickListener(this));

    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        // 建立列表展示框
        listView = (ListView) findViewById(R.id.lv_contact_cd);
        // 还没建立群时的群presenter
        emptyText = (TextView) findViewById(R.id.no_contact_tv);
        // 还没建立群时展示的正文
        emptyLayout = (RelativeLayout) findViewById(R.id.top_layout);

        // The item listener is bound before any adapter exists; loadGroups may then leave the list
        // hidden.
        bindListListener();
        // 设置主好友列表
        loadGroups();
    }

    /**
     * 为群列表绑定回调
     */
    private void bindListListener() {
        listView.setOnItemClickListener(new GroupListItemClickListener(this));
    }

    /**
     * 设置群组列表,将传过来的群组添加到List里面
     * 通过list设置适配器
     * 设置adapter并呈现
     */
    private void loadGroups() {
        // 初始化群列表
        ArrayList list = new ArrayList();
        //maps中存放所有群组的Contactmaps
        Map contacts = FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchAllGroups();
        // An empty map hides the list and shows the clickable empty text instead of building an
        // adapter.
        if (contacts.size() != 0) {
            // Only the map values are used. The keys are ignored, and the sort fixes the display
            // order.
            Iterator entries = contacts.entrySet().iterator();
            //将maps中的数据添加到list中
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                ContactEntity groupItem = (ContactEntity) entry.getValue();
                ContactItem item = new ContactItem(this, groupItem, false);
                list.add(item);
            }
            //list排序
            Collections.sort(list, comparator);
            //设置适配器
            groupAdapter = new ContactListAdapter(this, list);
            //设置群列表adapter
            listView.setAdapter(groupAdapter);
            //加入群组计数
            if (list.size() != 0) {
                // The list holds one item per map entry, so it is non-empty inside this branch.
                addFooterCount();
            }
        } else {
            //如果无群组，则设置群列表id为空，并出现“创建群聊”按钮
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // Underlines the empty-state text and turns on antialiasing for its drawing.
            emptyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            emptyText.getPaint().setAntiAlias(true);
            emptyText.setOnClickListener(new OpenGroupInfoClickListener(this));
        }
    }

    /**
     * 新建群时的计数布局、一般进行计数
     */
    public void addFooterCount() {
        // Needs both the list and the adapter; if called before they exist, it does nothing.
        if (listView != null && groupAdapter != null) {
            //建立布局
            //建立一个填充器
            LayoutInflater inflater = LayoutInflater.from(this);
            //获取正在统计对象好友数的布局文档的视图
            View footerView = inflater.inflate(R.layout.contact_unselect_count, null);
            //获取群组数量展示框
            TextView countView = (TextView) footerView.findViewById(R.id.rl_footer_cd);
            //设置群组数量
            String info = String.format(getResources().getString(R.string.contact_count),
                    groupAdapter.getCount());
            countView.setText(info);
            //隐藏首字母提示
            TextView wordNavigation = (TextView) footerView.findViewById(R.id.tv_dialog_cd);
            wordNavigation.setVisibility(View.GONE);

            // Added as not selectable, so taps on the footer are not treated as item clicks.
            listView.addFooterView(footerView, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //群组改动监听
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GROUP_CHANGED);
        //群成员改动监听
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GROUP_MEMBERS_CHANGED);
        //数据库完成监听
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DB_READY);
    }

    /**
     * 当收到通知系统注册的notification后，会调用此方法以更新本地群组
     * @param notification 通知id
     * @param objects 通知参数
     */
    @Override
    public void didReceivedNotification(int notification, Object... objects) {
       //如果触发notification为GROUP_CHANGED
        if (notification == NotificationCenter.GROUP_CHANGED) {
            if (groupAdapter != null) {
                //获取当前群聊list
                ArrayList contacts = groupAdapter.getContacts();
                // objects[0] is the group id; -1 skips the removal.
                long gid = (Long) objects[0];
                if (contacts != null && gid!=-1L) {
                    //获取当前gid对应群聊情况
                    ContactItem contact = groupAdapter.getContactById(gid);
                    // A matching row is removed, the list is redrawn and the method returns.
                    // Unknown ids fall through to the later checks.
                    if (contact != null) {
                        //更新群组状态，通知adapter对界面进行更新
                        groupAdapter.removeContact(contact);
                        groupAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        // Member changes are handled the same way: the group's row is removed from the list.
        if (notification == NotificationCenter.GROUP_MEMBERS_CHANGED) {
            if (groupAdapter != null) {
                //获取当前群聊list
                ArrayList contacts = groupAdapter.getContacts();
                long gid = (Long) objects[0];
                if (contacts != null && gid!=-1L) {
                    ContactItem contact = groupAdapter.getContactById(gid);
                    if (contact != null) {
                        //更新群组状态，通知adapter对界面进行更新
                        groupAdapter.removeContact(contact);
                        groupAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        //数据库准备完成
        if (notification == NotificationCenter.DB_READY && listView == null) {
            // DB_READY loads only when initView never ran, so a list already built in onCreate is
            // not loaded a second time.
            initView();
        }
    }

}
