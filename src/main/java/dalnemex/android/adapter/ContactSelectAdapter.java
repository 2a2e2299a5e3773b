/*
 * Multi-select contact list, grouped into sections by ContactInfo.getSortKey. Tapping a checkbox
 * or a row toggles selection, up to maxSelect picks. Items are copied into an internal list and
 * indexed by phone. toggleItem flips an item's selected flag, keeps selectedCount and
 * selectedItems in step, updates the confirm button's label and enabled state, and switches
 * allowSelect; getView reads allowSelect to block the checkboxes of unselected rows. Section
 * headers assume that rows with the same sort key are contiguous.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.model.ContactInfo;
import dalnemex.android.tool.ToastHelper;

public class ContactSelectAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private ArrayList items = new ArrayList();
	/**
	 * setMaxSelect clears this list but leaves selectedCount and each item's selected flag as they
	 * are.
	 */
	private ArrayList selectedItems = new ArrayList();
	/**
	 * Keyed by phone; a later item with the same phone replaces the earlier one here, but both
	 * stay in items.
	 */
	private HashMap itemsById = new HashMap();
	/**
	 * Becomes false when selectedCount reaches maxSelect and true again on any deselect.
	 */
	private boolean allowSelect = true;
	private boolean showStatus = false;
	private int maxSelect = 10;
	/**
	 * Starts from the constructor's selectCount rather than from the items' flags, so it can
	 * differ from selectedItems.size().
	 */
	private int selectedCount = 0;
	private Button confirmButton;
	
	/**
	 * Set true on the first successful toggle; this class never resets it.
	 */
	boolean changed = false;

	public ContactSelectAdapter(Context context, List items, Button confirmButton, int maxSelect, int selectCount,boolean showStatus) {
		this.context = context;
		this.showStatus = showStatus;
		this.confirmButton = confirmButton;
		this.maxSelect = maxSelect;
		this.selectedCount = selectCount;
		for (ContactInfo item : (List<ContactInfo>) items) {
			this.items.add(item);
			this.itemsById.put(item.getPhone(), item);
		}
	}
	
	
	public ContactInfo getContactById(String phone){
		return (ContactInfo) itemsById.get(phone);
	}

	public ArrayList getItems() {
		return items;
	}

	public void setMaxSelect(int max) {
		maxSelect = max;
		selectedItems.clear();
	}
	

	public ArrayList getSelectedItems(){
		return this.selectedItems;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getSelectedCount(){
		return selectedCount;
	}
	
	public void setSelectedCount(int count){
		selectedCount = count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectHolder holder;
		ContactInfo info = (ContactInfo) items.get(position);
		if (convertView == null) {
			holder = new SelectHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.friend_list_select_item, null);
			holder.sectionView = (TextView) convertView.findViewById(R.id.list_section_title);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_check);
			holder.statusView = (TextView) convertView.findViewById(R.id.contact_status);
			holder.phoneView = (TextView) convertView.findViewById(R.id.contact_phone);
			holder.nameView = (TextView) convertView.findViewById(R.id.username);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.frame_item_container);
			holder.divider = convertView.findViewById(R.id.divide_line);
			convertView.setTag(holder);
		} else {
			holder = (SelectHolder) convertView.getTag();
		}
		// Only the first item of a section shows the section title
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionView.setText(String.valueOf(info.getSortKey()));
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.sectionView.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.checkBox.setChecked(info.isSelected());
		holder.nameView.setText(info.getName());

		// Formats as 3-4-rest, e.g. "13812345678" becomes "138-1234-5678". Numbers shorter than 7
		// characters are shown unformatted.
		String phoneNo = info.getPhone();
		StringBuffer buffer = new StringBuffer();
		if (phoneNo.length() < 7)
			buffer.append(phoneNo);
		else
			buffer.append(phoneNo.substring(0, 3))
			.append("-").append(phoneNo.substring(3, 7))
			.append("-").append(phoneNo.substring(7, phoneNo.length()));
		
		holder.phoneView.setText(buffer);
		if (showStatus) {
			// Each visible status is the contact_group_status string followed by the level's
			// string. Level 0 hides the view, and a level outside 0 to 4 leaves visibility and
			// text as the recycled row had them.
			switch (info.getLevel()) {
			case 0:
				holder.statusView.setVisibility(View.GONE);
				break;
			case 1:
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(new StringBuilder(context.getResources().getString(R.string.contact_group_status)).append(context.getResources().getString(R.string.contact_level_user_group)).toString());
				break;
			case 2:
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(new StringBuilder(context.getResources().getString(R.string.contact_group_status)).append(context.getResources().getString(R.string.contact_level_leader)).toString());
				break;
			case 3:
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(new StringBuilder(context.getResources().getString(R.string.contact_group_status)).append(context.getResources().getString(R.string.contact_level_manager_group)).toString());
				break;
			case 4:
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(new StringBuilder(context.getResources().getString(R.string.contact_group_status)).append(context.getResources().getString(R.string.contact_level_super_group)).toString());
				break;
			default:
				break;
			}
		} else {
			holder.statusView.setVisibility(View.GONE);
		}
		// New listeners are made on each bind so clicks use this row's position; the checkbox
		// passes refreshList true and the container passes false.
		holder.checkBox.setOnClickListener(new CheckClickListener2(this, position));
		holder.container.setOnClickListener(new UncheckClickListener(this, position));
		// setOnClickListener above makes the checkbox clickable again on every bind, so this only
		// blocks unselected rows while the limit is reached.
		if (!allowSelect && !((ContactInfo) items.get(position)).isSelected()) {
			holder.checkBox.setClickable(false);
		}
		return convertView;
	}

	/**
	 * When the limit is reached, selecting an unselected item only shows a toast; deselecting is
	 * always allowed. With maxSelect 3, the third pick shows confirm(3/3) and sets allowSelect
	 * false, a fourth pick only shows the toast, and unpicking one shows confirm(2/3).
	 */
	final void toggleItem(int position, boolean refreshList) {
		if (selectedCount >= this.maxSelect && !((ContactInfo) items.get(position)).isSelected()) {
			// Selection limit reached
			ToastHelper toastHelper = new ToastHelper(context, context.getResources().getString(R.string.add_chater_warning));
			toastHelper.show();
		} else {
			changed = true;
			((ContactInfo) items.get(position)).setSelected(!((ContactInfo) items.get(position)).isSelected());
			if (((ContactInfo) items.get(position)).isSelected()) {
				selectedCount++;
				selectedItems.add(((ContactInfo) items.get(position)));
				confirmButton.setText(new StringBuilder(context.getResources().getString(R.string.confirm)).append("(").append(selectedCount).append("/").append(maxSelect).append(")").toString());
				if (!confirmButton.isEnabled()) {
					confirmButton.setEnabled(true);
				}
				if (selectedCount == maxSelect)
					allowSelect = false;
				notifyDataSetChanged();
			} else {
				selectedCount--;
				selectedItems.remove(items.get(position));
				// With zero picks the button shows the plain confirm text and is disabled.
				if (selectedCount == 0) {
					confirmButton.setText(context.getResources().getString(R.string.confirm));
					if (confirmButton.isEnabled()) {
						confirmButton.setEnabled(false);
					}
				} else {
					confirmButton.setText(new StringBuilder(context.getResources().getString(R.string.confirm)).append("(").append(selectedCount).append("/").append(maxSelect).append(")").toString());
				}
				if (!allowSelect)
					allowSelect = true;
				notifyDataSetChanged();
			}
		}
		// When refreshList is true, the list is refreshed even after the limit toast.
		if (refreshList) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		return ((ContactInfo) items.get(position)).getSortKey();
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the first row with this key, or -1 if no row has it.
		for (int i = 0; i < getCount(); i++) {
			if (((ContactInfo) items.get(i)).getSortKey() == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
