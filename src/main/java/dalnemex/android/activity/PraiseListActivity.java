/*
 * Shows who praised one topic, read from the local praise database for the topicId intent extra,
 * in a RecyclerView backed by a PhotoRecyclerAdapter. The title puts the num extra in front of a
 * string resource. If no token exists at creation, nothing loads until the NOTIFY_ID notification
 * calls initView. The observer is removed in onDestroy.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.PraiseEntity;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.PhotoRecyclerAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.FileItem;
import dalnemex.android.tool.ImageUtils;

public class PraiseListActivity extends BaseActivity implements NotificationListener {

    private RecyclerView recyclerView;
    private PhotoRecyclerAdapter adapter;
    private long topicId;
    /**
     * Backing list shared with the adapter; loadPraises appends to it before the adapter is
     * created or notified.
     */
    private ArrayList<FileItem> praiseItems;

    public PraiseListActivity() {
        praiseItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setView(R.layout.praiselist_layout, this);
        // -1 marks a missing extra, and loadPraises then returns without querying.
        topicId = getIntent().getLongExtra("topicId", -1);
        initTitle();
        if (FtCenterController
                .getInstance().isTokenPresent()) {
            initView();
        } else {
            registerObserver();
        }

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
        // With no num extra, the title starts with 0.
        int num = getIntent().getIntExtra("num", 0);

        titlebar_title.setTitle(num + getResources().getString(R.string.praise_list_num));
        titlebar_title.setLeftClick(new PraiseListCloseListener(this));
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadPraises();
        // The adapter is created once, on the list that loadPraises has just filled; later runs
        // only notify it.
        if (adapter == null) {
            adapter = new PhotoRecyclerAdapter(PraiseListActivity.this, praiseItems);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Load praises of the topic
     */
    private void loadPraises() {
        if (topicId == -1) {
            return;
        }
        List<PraiseEntity> praises = FtCenterController
                .getInstance().center.getDbCenter()
                .praiseDb().searchPraisesTId(topicId, 0L, Integer.MAX_VALUE);
        for (PraiseEntity praise : praises) {
            ContactEntity contact = FtCenterController
                    .getInstance().center.getDbCenter()
                    .contactDb()
                    .searchContact(praise.getUid());
            // A praiser with no contact row still gets an item, with head photo 0 and a display
            // name built by ImageUtils.getDisplayName from the null contact.
            long contactPhoto = 0;
            if (contact != null) {
                contactPhoto = contact.getHeadPhoto();
            }

            FileItem item = new FileItem(praise.getPraiseId(),
                    praise.getUid(),
                    ImageUtils.getDisplayName(contact), praise
                    .getCreateTime() / 1000L, contactPhoto);
            praiseItems.add(item);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.NOTIFY_ID) {
            initView();
        }
    }
}
