/*
 * Lists the user's normal friends sorted by a name comparator, with a footer showing the count, or
 * an empty-state layout when there are none. Unlike the other screens, it registers for four
 * notifications in onCreate whether or not a token exists. initView runs at once if a token is
 * present, else when centerReady arrives while no adapter exists. After that, contactDeleted,
 * contactsReloaded and contactUpdated edit the adapter in place. All four observers are removed in
 * onDestroy.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.adapter.ContactListAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.ContactItem;
import dalnemex.android.tool.ImageUtils;

/**
 * 普通好友列表
 */
public class NorFriendListActivity extends BaseActivity implements NotificationListener {

	private TextView emptyTitleView;
	private TextView emptyHintView;
	private TextView emptyActionView;
	private RelativeLayout emptyLayout;
	private TextView footerCountView;

	private ListView friendListView;
	ContactListAdapter friendAdapter;
	private final String logTag = NorFriendListActivity.class.getSimpleName();
	private final Comparator nameComparator = new ContactNameComparator2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.nor_friend_main, this);

		initTitle();

		// Registration comes before initView so that centerReady can still trigger view setup when
		// no token is present yet.
		registerNotifications();

		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.contacts_detail_title));
		titlebar_title.setLeftClick(new NorFriendBackClickListener(this));
	}

	@Override
	protected void initView() {

		friendListView = (ListView) findViewById(R.id.message_list_ls);

		emptyTitleView = (TextView) findViewById(R.id.noresult_textSymter);
		emptyHintView = (TextView) findViewById(R.id.noresult_textSymter_2);
		emptyActionView = (TextView) findViewById(R.id.action_view);
		emptyLayout = (RelativeLayout) findViewById(R.id.no_msg_result);
		setItemClickListener();

		refreshFriendList();
	}

	private void registerNotifications() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactDeleted);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactsReloaded);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactUpdated);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.centerReady);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactDeleted);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactsReloaded);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactUpdated);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.centerReady);
	}

	private void setItemClickListener() {
		friendListView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * Reads the normal-friend map from the contact database, wraps each value (keys are ignored)
	 * in a ContactItem with false as its third argument, and sorts by nameComparator; an empty map
	 * yields an empty list.
	 */
	private ArrayList buildFriendList() {
		Map friends = FtCenterController.getInstance().center.getDbCenter().contactDb().searchNormalFriends();
		ArrayList items = new ArrayList();
		Iterator it = friends.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry convoEntry = (Map.Entry) it.next();
			ContactEntity friend = (ContactEntity) convoEntry.getValue();
			ContactItem contact = new ContactItem(this, friend, false);
			items.add(contact);
		}

		Collections.sort(items, nameComparator);
		return items;
	}

	private void refreshFriendList() {
		friendAdapter = new ContactListAdapter(this, buildFriendList());
		// With friends, the footer is added before setAdapter. Without, the list is hidden and the
		// empty layout shows the no-friend texts, and footerCountView stays null because no footer
		// is made.
		if (friendAdapter.getCount() != 0) {
			updateFooter();
		} else {
			friendListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyTitleView.setText(getResources().getString(R.string.no_nor_friend));
			emptyHintView.setText(getResources().getString(R.string.no_nor_friend_message));
			emptyActionView.setVisibility(View.GONE);
		}
		friendListView.setAdapter(friendAdapter);
	}

	/**
	 * 更新底部联系人个数
	 * */
	public void updateFooter() {

		if (friendListView != null && friendAdapter != null) {

			View footerView = LayoutInflater.from(this).inflate(R.layout.conversation_bottom_view, null);
			// 利用footerView布局来更新底部联系人个数
			footerCountView = (TextView) footerView.findViewById(R.id.center_text);
			footerCountView.setText(String.format(getResources().getString(R.string.contact_number_bottom_hint),
					friendAdapter.getCount()));
			TextView noMoreView = (TextView) footerView.findViewById(R.id.right_text);
			noMoreView.setVisibility(View.GONE);
			// Added with null data and as not selectable, so tapping the footer doesn't act as an
			// item.
			friendListView.addFooterView(footerView, null, false);
		}
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {

		// Until initView has built an adapter, every notification except centerReady is dropped.
		if (id != NotificationCenter.centerReady && friendAdapter == null)
			return;

		if (id == NotificationCenter.contactDeleted) {

			// args holds the contact id (Long) at 0, whether the contact is normal (Boolean) at 1
			// and success (Boolean) at 2; failed deletions and an id of -1 are ignored.
			long contactId = (Long) args[0];
			boolean success = (Boolean) args[2];
			if (!success)
				return;

			boolean isNormal = (Boolean) args[1];
			if (contactId != -1 && isNormal) {
				ContactItem contactItem = friendAdapter.getContactById(contactId);
				if (contactItem != null) {
					friendAdapter.removeContact(contactItem);
					friendAdapter.notifyDataSetChanged();

					// After removal the footer shows the new count, e.g. 5 friends becoming 4
					// shows 4; at zero the count text is hidden.
					if (friendAdapter.getCount() != 0) {
						footerCountView.setVisibility(View.VISIBLE);
						footerCountView.setText(String.format(getResources().getString(R.string.contact_number_bottom_hint),
								friendAdapter.getCount()));
					} else {
						footerCountView.setVisibility(View.GONE);
					}
				}
			}
		}

		if (id == NotificationCenter.contactsReloaded) {
			friendAdapter.clearContacts();
			friendAdapter.addContacts(buildFriendList());
			friendAdapter.notifyDataSetChanged();
			// A null footer means the list started empty. If the reload brings contacts, the list
			// is shown and the adapter detached, the footer added, then the adapter reattached,
			// because older Android versions require addFooterView before setAdapter.
			if (footerCountView == null) {
				if (friendAdapter.getCount() != 0) {
					friendListView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					friendListView.setAdapter(null);
					updateFooter();
					friendListView.setAdapter(friendAdapter);
				}
			} else {
				footerCountView.setText(String.format(getResources().getString(R.string.contact_number_bottom), friendAdapter.getCount()));
			}
		}

		// 通讯录头像更新
		if (id == NotificationCenter.contactUpdated) {
			// args[0] is the updated ContactEntity; the item with the same object id gets a fresh
			// display name and entity.
			ContactEntity contact = (ContactEntity) args[0];
			if (contact != null) {
				ContactItem item = friendAdapter.getContactById(contact.getObjectId());
				if (item != null) {
					if (contact != null) {
						item.setDisplayName(ImageUtils.getDisplayName(contact));
						item.setContact(contact);
						friendAdapter.notifyDataSetChanged();
					}
				}
			}
		}

		// The null check stops a later centerReady from rebuilding the view; when a token existed
		// in onCreate, the adapter already exists and centerReady does nothing.
		if (id == NotificationCenter.centerReady && friendAdapter == null) {
			initView();
		}
	}
}
