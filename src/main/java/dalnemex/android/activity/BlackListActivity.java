/*
 * Shows the user's blacklist in a swipe list built from the local blacklist database reached
 * through FtCenterController. Each entry becomes a FollowItem with the contact's display name,
 * head photo, the remove label and the object id. Removal is handled by a callback set on the
 * adapter. If the token is missing at creation, building waits for DATA_LOADED. An empty list
 * shows a hint layout in place of the list.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import com.fortysevendeg.swipelistview.SwipeListView;

import ft.core.entity.base.BlackDetailEntity;
import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.adapter.ChoiceAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.FollowItem;
import dalnemex.android.tool.ImageUtils;

@SuppressWarnings("deprecation")
public class BlackListActivity extends BaseActivity implements NotificationListener {
    private SwipeListView listView;
    private TextView emptyTitleText;
    private TextView emptyHintText;
    private RelativeLayout emptyLayout;
    ChoiceAdapter adapter;

    private final String logTag = "BlackListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_swipestlistview, this);

        initTitle();

        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        } else {
            registerObservers();
        }
    }

    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.DATA_LOADED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DATA_LOADED);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initTitle() {
        this.titlebar_title.setTitle(getResources().getString(R.string.blackList));
        this.titlebar_title.setLeftClick(new BlackListCloseListener(this));
    }

    @Override
    protected void initView() {
        listView = (SwipeListView) findViewById(R.id.listView);

        ArrayList items = new ArrayList();

        // The same remove label is used for every row.
        String hintStr = getResources().getString(R.string.remove);

        // Read from the database on each call, so a rerun sees the current rows.
        List<BlackDetailEntity> blackList = FtCenterController.getInstance().center.getDbCenter().blackDb()
                .searchBlackDetails();
        ContactEntity entity;
        for (BlackDetailEntity blackDetailEntity : blackList) {
            entity = blackDetailEntity.getInfo();
            items.add(new FollowItem(ImageUtils.getDisplayName(entity), entity.getHeadPhoto(), hintStr, entity
                    .getObjectId()));
        }

        // The empty case hides the list and fills the empty layout's two texts. No adapter is
        // created, so a later call that finds entries still builds one.
        if (items.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
            emptyTitleText = (TextView) findViewById(R.id.myfocus);
            emptyHintText = (TextView) findViewById(R.id.add_newfocus);

            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitleText.setText(getResources().getString(R.string.tipBlackOne));
            emptyHintText.setText(getResources().getString(R.string.tipBlackTwo));
        } else if (adapter == null) {
            adapter = new ChoiceAdapter(this, items, true);
            listView.setAdapter(adapter);
            adapter.setListener(new BlackListRemoveCallback(this));
        }
    }

    @Override
    public void didReceivedNotification(int type, Object... args) {
        if (type == NotificationCenter.DATA_LOADED) {
            initView();
        }
    }
}
