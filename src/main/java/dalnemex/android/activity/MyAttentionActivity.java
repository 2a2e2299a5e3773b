/*
 * Lists the contacts returned by friendDb().searchFollows in a swipe list, each labelled with the
 * cancel-follow text, or shows an empty layout when there are none. The title is set at once,
 * while the list is built only when a login token exists, through TOKEN_READY if none exists yet.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.fortysevendeg.swipelistview.SwipeListView;

import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.ChoiceAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.FollowItem;
import dalnemex.android.tool.ImageUtils;

/**
 * 我的关注界面
 */

public class MyAttentionActivity extends BaseActivity implements NotificationListener {

    private SwipeListView followList;
    private RelativeLayout emptyLayout;

    ChoiceAdapter followAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_swipestlistview, this);
        initTitle();

        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        } else {
            // Without a token the list is built when TOKEN_READY arrives.
            registerObserver();
        }
    }

    private void registerObserver() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOKEN_READY);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TOKEN_READY);
    }

    //初始化标题
    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.myAttention));
        //左侧点击
        titlebar_title.setLeftClick(new MyAttentionClickListener(this));
    }

    //初始化视图
    @Override
    protected void initView() {

        followList = (SwipeListView) findViewById(R.id.my_follow_list);

        ArrayList items = new ArrayList();
        String desc = getResources().getString(R.string.cancelFocus);
        List<ContactEntity> contacts = FtCenterController.getInstance().center.getDbCenter().friendDb().searchFollows();
        for (ContactEntity contact : contacts) {
            // Every row carries the same cancel-follow text, and the contact's object id
            // identifies it.
            FollowItem item = new FollowItem(ImageUtils.getDisplayName(contact), contact.getHeadPhoto(), desc, contact.getObjectId());
            items.add(item);
        }

        // emptyLayout is looked up only in this branch.
        if (items.size() == 0) {
            followList.setVisibility(View.GONE);
            emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The adapter and its swipe-menu listener are set only once, so a repeated initView
            // does not replace them.
            if (followAdapter == null) {
                followAdapter = new ChoiceAdapter(this, items, false);

                followList.setAdapter(followAdapter);
                //设置关注侧拉菜单的事件
                followAdapter.setListener(new MyAttentionAdapterListener(this));
            }
        }
    }

    @Override public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.TOKEN_READY) {
            initView();
        }
    }
}
