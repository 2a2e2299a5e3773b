/*
 * Shows the address book list: contacts read from the database are grouped by level into a
 * ContactListAdapter, with a clickable group header and a footer that shows either the contact
 * count or an empty layout. onCreate registers five notification observers and onDestroy removes
 * the same five. The notification handlers edit the adapter in place and refresh the footer views.
 * The inflated view is cached in rootView, and list setup in loadData runs once because it is
 * guarded by the adapter being null. loadData does nothing until initialized is true, which
 * onCreateView sets just before its first call.
 */
package dalnemex.android.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.adapter.ContactListAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputShapeView;
import dalnemex.android.item.ContactItem;
import dalnemex.android.tool.ImageUtils;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

/**
 * 通讯录页面
 */
public class AddressBookFragment extends BaseFragment
		implements
			NotificationListener
{
	/**
	 * Kept across view destruction, so onCreateView returns this same instance instead of
	 * inflating again.
	 */
	private View rootView;
	/**
	 * countText, emptyHint and emptyLayout are looked up in the footer by addFooter and then
	 * reused by the notification handlers to refresh the count.
	 */
	private TextView countText;

	private ListView listView;
	private View emptyHint;
	private TextView tipText;
	private SearchInputShapeView searchInput;

	private RelativeLayout emptyLayout;

	/**
	 * Null until the first loadData call that passes the initialized check; its nullness is what
	 * makes list setup happen only once.
	 */
	ContactListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// A reused view may still be attached to the previous container. It is detached first
		// because a view can have only one parent, and adding it again would throw.
		if (rootView != null)
		{

			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
			{
				parent.removeView(rootView);
			}
		}
		else
		{
			// Inflated without a parent; the returned view is attached by the framework.
			rootView = inflater.inflate(R.layout.fragment_contact, null);
			listView = (ListView) rootView.findViewById(R.id.list_connectors);
			tipText = (TextView) rootView.findViewById(R.id.tip);

			searchInput = (SearchInputShapeView) rootView
					.findViewById(R.id.search);
			
			// Must be set before loadData, which returns early otherwise. This covers calls made
			// through setUserVisibleHint before the views exist.
			initialized=true;
			loadData();
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Observers live for the whole fragment lifetime, not just the view's; onDestroy removes
		// the same five.
		registerListeners();

	}

	private void registerListeners()
	{
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactRemoved);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactUpdated);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.friendListReloaded);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.friendListChanged);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.tipDismissed);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactRemoved);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactUpdated);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.friendListReloaded);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.friendListChanged);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.tipDismissed);
	}

	@Override
	protected void loadData()
	{
		if (!this.initialized)
		{
			return;
		}
		MyApplication app = (MyApplication) this.getActivity()
				.getApplication();
		// The tip is shown while the application reports that it is not idle.
		if (app.isIdle())
		{
			tipText.setVisibility(View.GONE);
		}
		else
		{
			tipText.setVisibility(View.VISIBLE);
		}
		
		// Later calls only refresh the tip; after setup, the list is rebuilt by the notification
		// handlers rather than here.
		if (adapter == null)
		{
			ArrayList<ContactItem> contactList = new ArrayList<ContactItem>();
			contactList = loadContacts();

			adapter = new ContactListAdapter(getActivity(), contactList);
			// Both methods do nothing while the adapter is null, so they must follow its creation.
			// They run before setAdapter, which older platform ListView versions require for
			// header and footer views.
			addHeader();
			addFooter();

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AddressBookItemClickListener(this));
			searchInput.setOnClickEvent(new AddressBookSearchClickListener(this));
			
		}
	}

	// Friends ordered by level: 4 first, then 3, then 2
	private ArrayList<ContactItem> loadContacts()
	{
		ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
		Map<Long, ContactEntity> contactMap = FtCenterController.getInstance()
				.center.getDbCenter().contactDb().searchGoodFriends();
		ArrayList<ContactItem> firstLevelFriends = new ArrayList<ContactItem>();
		ArrayList<ContactItem> secondLevelFriends = new ArrayList<ContactItem>();
		ArrayList<ContactItem> thirdLevelFriends = new ArrayList<ContactItem>();
		// Contacts whose level is not 2, 3 or 4 are dropped, and within a level the order is the
		// map's iteration order. Example: entries with levels 3, 1, 4, 2 give the list 4, 3, 2.
		for (Map.Entry<Long, ContactEntity> contact : contactMap.entrySet())
		{
			ContactEntity ce = contact.getValue();
			switch (ce.getLevel())
			{
			case 4 :
				firstLevelFriends.add(new ContactItem(getActivity(), ce, true));
				break;
			case 3 :
				secondLevelFriends.add(new ContactItem(getActivity(), ce, true));
				break;
			case 2 :
				thirdLevelFriends.add(new ContactItem(getActivity(), ce, true));
				break;
			default :
				break;
			}
		}

		contacts.addAll(firstLevelFriends);
		contacts.addAll(secondLevelFriends);
		contacts.addAll(thirdLevelFriends);
		return contacts;
	}

	private void addHeader()
	{
		if (listView != null && adapter != null)
		{

			View header = LayoutInflater.from(getActivity()).inflate(
					R.layout.contact_list_header_layout, null);
			header.setOnClickListener(new AddressBookGroupClickListener(this));
			listView.addHeaderView(header);
		}

	}

	/**
	 * Nothing is released when the fragment is hidden, so the list stays populated.
	 */
	@Override
	protected void unloadData()
	{

	}

	public void addFooter()
	{
		if (listView != null && adapter != null)
		{
			View footer = LayoutInflater.from(getActivity()).inflate(
					R.layout.contact_list_footer_layout, null);

			countText = (TextView) footer.findViewById(R.id.contact_count);
			emptyHint = footer.findViewById(R.id.empty_hint);
			emptyLayout = (RelativeLayout) footer
					.findViewById(R.id.rl_empty_layout);

			// adapter.getCount counts contacts only, not the header or footer. With 0, the empty
			// layout replaces the count and hint; with 5, the contact_count format string receives
			// 5.
			if (adapter.getCount() == 0)
			{
				emptyLayout.setVisibility(View.VISIBLE);
				countText.setVisibility(View.GONE);
				emptyHint.setVisibility(View.GONE);
			}
			else
			{
				emptyLayout.setVisibility(View.GONE);
				countText.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.VISIBLE);
				countText.setText(String.format(getActivity().getResources()
						.getString(R.string.contact_count), adapter.getCount()));
			}
			TextView hint = (TextView) footer
					.findViewById(R.id.contact_count_hint);
			String hintStr = getActivity().getResources().getString(
					R.string.co_contact_yong_hu_contact);
			SpannableString spStr = new SpannableString(hintStr);
			NorFriendSpan span = new NorFriendSpan(this);
			// The span covers the whole hint text, so a tap anywhere on it reaches NorFriendSpan.
			spStr.setSpan(span, 0, hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			hint.setText(spStr);
			// Without LinkMovementMethod the TextView would not dispatch clicks to the span.
			hint.setMovementMethod(LinkMovementMethod.getInstance());
			listView.addFooterView(footer);
		}
	}

	/**
	 * Only calls super. rootView is kept, so the next onCreateView takes the reuse branch and
	 * skips inflating and loading.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Ends the analytics page session that onResume starts under the same page name.
		MobclickAgent.onPageEnd("AddressBookFragment");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("AddressBookFragment");
	}

	@Override
	public void didReceivedNotification(int id, Object... args)
	{
		if (id == NotificationCenter.contactRemoved)
		{
			// args[0] is the user id and args[2] is a Boolean; removal goes ahead only when that
			// Boolean is true. Ids not found in the adapter are ignored.
			long userId = (Long) args[0];
			boolean added = (Boolean) args[2];

			if (!added)
				return;
			ContactItem selItem = adapter.getContactById(userId);

			if (selItem != null)
			{
				adapter.removeContact(selItem);
				adapter.notifyDataSetChanged();
				// Same footer toggle as in addFooter, run again because the count changed.
				if (adapter.getCount() == 0)
				{
					emptyLayout.setVisibility(View.VISIBLE);
					countText.setVisibility(View.GONE);
					emptyHint.setVisibility(View.GONE);
				}
				else
				{
					emptyLayout.setVisibility(View.GONE);
					countText.setVisibility(View.VISIBLE);
					emptyHint.setVisibility(View.VISIBLE);
					countText.setText(String.format(getActivity()
							.getResources().getString(R.string.contact_count),
							adapter.getCount()));
				}
			}
		}
		if (id == NotificationCenter.contactUpdated)
		{
			ContactEntity user = (ContactEntity) args[0];
			if (user != null)
			{
				// Matched by object id and updated in place, so the item keeps its list position
				// even if its level changed.
				ContactItem selItem = adapter.getContactById(user
						.getObjectId());
				if (selItem != null && user != null)
				{

					selItem.setDisplayName(ImageUtils
							.getDisplayName(user));
					selItem.setContact(user);
					adapter.notifyDataSetChanged();
				}
			}

		}
		// Rebuilds the list from the database and toggles the empty layout by the new count.
		if (id == NotificationCenter.friendListReloaded)
		{
			adapter.clearContacts();
			adapter.addContacts(loadContacts());
			adapter.notifyDataSetChanged();
			if (adapter.getCount() == 0)
			{
				emptyLayout.setVisibility(View.VISIBLE);
				countText.setVisibility(View.GONE);
				emptyHint.setVisibility(View.GONE);
			}
			else
			{
				emptyLayout.setVisibility(View.GONE);
				countText.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.VISIBLE);
				countText.setText(String.format(getActivity().getResources()
						.getString(R.string.contact_count), adapter.getCount()));
			}
		}
		if (id == NotificationCenter.friendListChanged)
		{
			// Same rebuild and toggle.
			adapter.clearContacts();
			adapter.addContacts(loadContacts());
			adapter.notifyDataSetChanged();

			if (adapter.getCount() == 0)
			{
				emptyLayout.setVisibility(View.VISIBLE);
				countText.setVisibility(View.GONE);
				emptyHint.setVisibility(View.GONE);
			}
			else
			{
				emptyLayout.setVisibility(View.GONE);
				countText.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.VISIBLE);
				countText.setText(String.format(getActivity().getResources()
						.getString(R.string.contact_count), adapter.getCount()));
			}
		}

		if (id == NotificationCenter.tipDismissed)
		{
			// tipText stays null until onCreateView runs, hence the check.
			if (tipText != null)
			{
				tipText.setVisibility(View.GONE);
			}
		}

	}

}
