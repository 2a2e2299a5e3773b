package dalnemex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import ft.core.entity.chat.CChatDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.adapter.ConversationAdapter;
import dalnemex.android.adapter.SimpleTextAdapter;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputShapeView;
import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.model.NamedCallback;
import dalnemex.android.tool.ImageUtils;

/**
 * 消息页面: the conversation list, newest first, built from the cchat store.
 */
public class MessageFragment extends BaseFragment implements NotificationListener {
	private View rootView;
	ListView listView;
	View emptyLayout;
	private SearchInputShapeView searchInput;

	ConversationAdapter adapter;
	/**
	 * Long-press menu; built by MessageItemLongClickListener on the first long press.
	 */
	AdapterDialog chatLoader;
	SimpleTextAdapter actionMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// As in AddressBookFragment, the view is kept and only detached from its old parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_message, null);
			listView = (ListView) rootView.findViewById(R.id.listView_message);
			emptyLayout = rootView.findViewById(R.id.emptyLayout);
			searchInput = (SearchInputShapeView) rootView.findViewById(R.id.search);
			initialized = true;
			loadData();
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.CHAT_CHANGED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.CHAT_RECORD_CHANGED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.FRIEND_DELETED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.CHAT_CLEARED);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CHAT_CHANGED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CHAT_RECORD_CHANGED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.FRIEND_DELETED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CHAT_CLEARED);
	}

	@Override
	protected void loadData() {
		if (!initialized) {
			return;
		}
		if (adapter == null) {
			adapter = new ConversationAdapter(getActivity(), loadConversations());
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new MessageItemClickListener(this));
			listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
			searchInput.setOnClickEvent(new MessageSearchClickListener(this));
		} else {
			reload();
		}
	}

	@Override
	protected void unloadData() {
	}

	/**
	 * Every conversation of the cchat store, newest first, as list items. Contact type 0 is a
	 * person, whose flag is level > 1; other types are groups, shown with icon 1.
	 */
	private ArrayList loadConversations() {
		List<CChatDetailEntity> list = FtCenterController.getInstance().center
				.getDbCenter().cchatDb().searchAllCChatDetails();
		Collections.sort(list, new ChatDetailTimeComparator(this));
		ArrayList items = new ArrayList();
		for (CChatDetailEntity entity : list) {
			boolean outgoing = entity.getContactType() != 0 || entity.getInfo().getLevel() > 1;
			MessageItemView item = new MessageItemView(getActivity(), entity.getLocalId(),
					entity.getObjectId(), ImageUtils.getDisplayName(entity.getInfo()),
					entity.getLastChatUtime(), entity.getInfo().getHeadPhoto(),
					entity.getContent(), outgoing, entity.getUnReadCount(),
					entity.getIsIgnore() == 1, entity.getStatus(), entity.getEditContent());
			if (entity.getContactType() != 0) {
				item.setIconRes(1);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * Rebuilds the list from the store and shows the empty layout when nothing is left.
	 */
	void reload() {
		if (adapter == null) {
			return;
		}
		adapter.clear();
		for (Object item : loadConversations()) {
			adapter.insertItem((MessageItemView) item, adapter.getCount());
		}
		adapter.notifyDataSetChanged();
		updateEmptyView();
	}

	private void updateEmptyView() {
		if (adapter.getCount() == 0) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the long-press menu for one row: mark read or unread, then delete.
	 */
	void showItemMenu(int position) {
		MessageItemView item = (MessageItemView) adapter.getItem(position);
		int unread = item.getUnreadCount();
		if (unread > 0) {
			actionMenu.addItem(new NamedCallback(getResources().getString(R.string.signHadRead),
					new ToggleReadAction(this, position, unread)));
		} else {
			actionMenu.addItem(new NamedCallback(getResources().getString(R.string.signNotRead),
					new ItemStatusAction(this, position)));
		}
		actionMenu.addItem(new NamedCallback(getResources().getString(R.string.delete),
				new DeleteItemAction(this, position, unread)));
		actionMenu.notifyDataSetChanged();
	}

	/**
	 * Removes the conversation from the unread total and posts the new total.
	 */
	void sendUnreadCount(long objectId) {
		int count = ChatController.getInstance().removeUnread(objectId);
		NotificationCenter.getInstance().post(NotificationCenter.sendCount, count);
	}

	/**
	 * The conversation was opened from a notification: its row shows no unread count any more.
	 */
	public void clearUnread(long objectId) {
		if (adapter == null) {
			return;
		}
		MessageItemView item = adapter.getItemById(objectId);
		if (item != null) {
			if (!item.isPinned() && item.isOutgoing()) {
				sendUnreadCount(objectId);
			}
			item.setUnreadCount(0);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Marks every conversation read, in the list and in the store ("mark all read" menu entry).
	 */
	public void refresh() {
		if (adapter == null) {
			return;
		}
		for (Object o : adapter.getItems()) {
			MessageItemView item = (MessageItemView) o;
			item.setUnreadCount(0);
			FtCenterController.getInstance().center.getDbCenter().cchatDb()
					.updateCChat(item.getSequenceId(), null, 0, null, null, null, null, null);
		}
		adapter.notifyDataSetChanged();
		ChatController.getInstance().clearUnreadState();
	}

	public void scrollToTop() {
		if (listView != null) {
			listView.smoothScrollToPosition(0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageFragment");
		// Back from a chat: the read state it left is in the store, not yet in the list.
		reload();
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		// Any change to a conversation (new, updated, removed) rebuilds the list from the store.
		reload();
	}
}
