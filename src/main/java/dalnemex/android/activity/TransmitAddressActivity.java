/*
 * Screen for choosing contacts to forward content to. onCreate reads transmitType, text, path and
 * type from the launching intent, then builds the title bar with back and send actions. It then
 * fills the list with good friends from the contact database, ordered by level 4, then 3, then 2.
 * The selection is kept as object ids in the ContactAdapter's selected-id list and is changed
 * through toggleContactSelection. The send, close, item and confirm listeners each receive this
 * activity and can reach its package-visible fields.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import ft.core.entity.base.ContactEntity;

import dalnemex.android.R;
import dalnemex.android.adapter.ContactAdapter;
import dalnemex.android.adapter.ContactViewHolder;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.MenuItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TransmitAddressActivity extends BaseActivity {

    /**
     * Forwarding payload from the intent: a missing string extra reads as null, and a missing int
     * extra (type, transmitType) reads as -1.
     */
    String path;
    String text;
    int type;
    int transmitType;
    /**
     * Created by the first loadContacts call and reused after that; it owns the list of selected
     * contact ids.
     */
    ContactAdapter contactAdapter;
    private TextView confirmButton;
    private TextView tipView;
    private ListView listView;
    SquareDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_transmit_address, this);
        transmitType = getIntent().getIntExtra("transmitType", -1);
        text = getIntent().getStringExtra("text");
        path = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type",-1);
        // Both run after the extras are read, and initView looks up views by id, so it depends on
        // the layout set by setView.
        initTitle();
        initView();
    }


    /**
     * 初始化标题
     */
    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.transmit_to));
        titlebar_title.setLeftClick(new TransmitAddressCloseClickListener(this));
        ArrayList<MenuItem> rightItems = new ArrayList<MenuItem>();
        // One right-side menu item, labelled with the send string; its clicks go to
        // TransmitAddressSendCallback.
        rightItems.add(new MenuItem(getResources().getString(R.string.send), R.color.title_right_text, 0, R.drawable.green_sharp_btn));
        titlebar_title.setRighClick(rightItems);
        titlebar_title.setOnRightListener(new TransmitAddressSendCallback(this));
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.conversation_list);
        confirmButton = (TextView) findViewById(R.id.transmit_promt);
        tipView = (TextView) findViewById(R.id.tip_head);
        tipView.setText(getString(R.string.select_transmit_hint));
        confirmButton.setText(getString(R.string.confirm_enter));
        // loadContacts attaches the adapter to listView, so the list view has to be found first.
        loadContacts();
        bindListeners();
    }


    /**
     * 绑定监听
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new TransmitAddressItemClickListener(this));
        confirmButton.setOnClickListener(new TransmitAddressGroupClickListener(this));
    }


    /**
     * 选择联系人切换
     */
    protected void toggleContactSelection(int idx) {
        // Only the child views currently attached to the list are scanned. If no visible row has
        // the tapped contact's id, nothing changes, not even the selected-id list.
        int count = listView.getChildCount();
        ContactEntity contact = (ContactEntity) contactAdapter.getItem(idx);
        // Rows are matched by the object id in each view's holder tag, not by index. Child index i
        // is counted from the first visible row, so once the list scrolls it no longer equals the
        // adapter position.
        long targetId = contact.getObjectId();
        LinkedList<Long> selectedIds = contactAdapter.getSelectedIds();
        for (int i = 0; i < count; i++) {
            ContactViewHolder holder = (ContactViewHolder) listView.getChildAt(i).getTag();
            if (targetId == holder.objectId) {
                if (selectedIds.contains(targetId)) {
                    // Passing a long boxes it to Long, so LinkedList.remove(Object) removes by
                    // value rather than by index.
                    selectedIds.remove(targetId);
                    holder.selectedIcon.setImageResource(R.drawable.btn_unselected);
                } else {
                    selectedIds.add(targetId);
                    holder.selectedIcon.setImageResource(R.drawable.btn_selected);
                }
                break;
            }
        }
    }


    /**
     * 加载联系人列表
     */
    private void loadContacts() {
        LinkedList<ContactEntity> contacts = new LinkedList<ContactEntity>();

        // Contacts whose level is not 2, 3 or 4 match no case and are left out. Within a level,
        // contacts keep the map's iteration order.
        Map<Long, ContactEntity> map = FtCenterController.getInstance().center.getDbCenter().contactDb().searchGoodFriends();
        List<ContactEntity> level4List = new LinkedList<ContactEntity>();
        List<ContactEntity> level3List = new LinkedList<ContactEntity>();
        List<ContactEntity> level2List = new LinkedList<ContactEntity>();
        for (Map.Entry<Long, ContactEntity> entry : map.entrySet()) {
            ContactEntity entity = entry.getValue();
            switch (entity.getLevel()) {
                case 4:
                    level4List.add(entity);
                    break;
                case 3:
                    level3List.add(entity);
                    break;
                case 2:
                    level2List.add(entity);
                    break;
            }
        }
        // Appending the lists in this order puts higher levels first: levels 2, 4, 3, 4 come out
        // as 4, 4, 3, 2.
        contacts.addAll(level4List);
        contacts.addAll(level3List);
        contacts.addAll(level2List);
        // The first call creates and attaches the adapter. Later calls clear and refill the same
        // adapter and notify it, so the list view keeps one adapter throughout.
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(this, contacts);
            listView.setAdapter(contactAdapter);
        } else {
            contactAdapter.clear();
            contactAdapter.addItems(contacts);
            contactAdapter.notifyDataSetChanged();
        }
    }

}
