/*
 * Lets the user choose chats to send the content given in the extras to. onCreate reads the send
 * kind, text, file path and content type before building the title bar and the list. loadChats
 * fills the list from the chat database, with group chats ahead of single chats.
 * toggleItemSelection tracks picks in the adapter's selected-id list, and the title bar's send
 * item goes to TransmitSendCallback.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import ft.core.entity.chat.CChatDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.adapter.ChatDetailAdapter;
import dalnemex.android.adapter.ChatDetailViewHolder;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.MenuItem;

public class TransmitActivity extends BaseActivity {

	private ListView listView;
	private TextView sendView;
	ChatDetailAdapter adapter;
	SquareDialog progressDialog;
	int transmitType;
	int contentType;
	String text;
	String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_transmit, this);
		// The numeric extras default to -1 when absent, and text and path stay null.
		transmitType = this.getIntent().getIntExtra("transmitType", -1);
		text = this.getIntent().getStringExtra("text");
		filePath = this.getIntent().getStringExtra("path");
		contentType = this.getIntent().getIntExtra("type", -1);
		initTitle();
		initView();
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.send_to));
		titlebar_title.setLeftClick(new TransmitClickListener(this));

		ArrayList ll = new ArrayList();
		ll.add(new MenuItem(getResources().getString(R.string.send)
				, R.color.titlebar_button_text_color, 0,
				R.drawable.common_right_btn));
		titlebar_title.setRighClick(ll);
		titlebar_title
				.setOnRightListener(new TransmitSendCallback(this));
	}

	@Override
	protected void initView() {
		sendView = (TextView) findViewById(R.id.address_select);
		listView = (ListView) findViewById(R.id.transmit_list);

		sendView.setOnClickListener(new TransmitAddressClickListener(this));
		loadChats();
		setItemClickListener();
	}

	private void setItemClickListener() {
		listView.setOnItemClickListener(new TransmitItemClickListener(this));
	}

	protected void toggleItemSelection(int position) {
		// Only rows currently on screen are searched, each matched by the object id in its holder;
		// if the chosen chat's row is not visible, neither the selection nor any icon changes.
		int visibleCount = listView.getChildCount();
		long objectId = ((CChatDetailEntity) adapter.getItem(position)).getObjectId();
				
		List<Long> selection = adapter.getSelectedIds();
		for (int i = 0; i < visibleCount; i++) {
			ChatDetailViewHolder holder = (ChatDetailViewHolder) listView
					.getChildAt(i).getTag();
			if (objectId == holder.objectId) {
				if (selection.contains(objectId)) {
					// objectId is a primitive long, which cannot convert to int, so this calls
					// remove(Object) on the boxed value and removes by value, not by index.
					selection.remove(objectId);
					holder.selectedIcon
							.setImageResource(R.drawable.common_unchoose);
				} else {
					selection.add(objectId);
					holder.selectedIcon
							.setImageResource(R.drawable.common_choosen);
				}
				break;
			}
		}
	}

	private void loadChats() {
		List<CChatDetailEntity> chatList = FtCenterController
				.getInstance().center.getDbCenter().cchatDb().searchAllCChatDetails();
		Collections.sort(chatList, new ChatDetailTimeComparator(this));
		List<CChatDetailEntity> singleList = new LinkedList<CChatDetailEntity>();
		List<CChatDetailEntity> groupList = new LinkedList<CChatDetailEntity>();
		LinkedList<CChatDetailEntity> tempList = new LinkedList<CChatDetailEntity>();
		for (CChatDetailEntity detailEntity : chatList) {
			// A level above 1 counts as a group chat. Both lists keep the time order from the
			// sort, so the result is group chats first, then single chats, each in that order.
			if (detailEntity.getInfo().getLevel() > 1) {
				groupList.add(detailEntity);
			} else {
				singleList.add(detailEntity);
			}
		}
		if (groupList.size() > 0) {
			tempList.addAll(groupList);
		}
		if (singleList.size() > 0) {
			tempList.addAll(singleList);
		}
		// The adapter is created on the first load; later calls refill it in place and notify the
		// list.
		if (adapter == null) {
			adapter = new ChatDetailAdapter(this, tempList);
			listView.setAdapter(adapter);
		}else{
			adapter.clear();
			adapter.addItems(tempList);
			adapter.notifyDataSetChanged();
		}
	}
}
