/*
 * Feeds a list view of a contact's past avatars. Items are kept twice: in an ordered list that
 * drives positions, and in a map keyed by avatar id for lookups and removal. Every mutator updates
 * both. Each row shows a name, a formatted time and the avatar, and it wires a delete button and a
 * picture-browse click through small listener classes that read this adapter's fields directly.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import ft.bean.file.ImageBean;
import ft.core.entity.base.ContactEntity;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.AvatarItem;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.TimeFormatter;

import wv.common.unit.HR;

public class HistoryAvatarAdapter extends BaseAdapter {

	/**
	 * Package-visible so that the click listeners can read items by position.
	 */
	ArrayList items = new ArrayList();
	/**
	 * Index from id to item. If two items share an id, this index keeps only the last one, while
	 * the list keeps both.
	 */
	private LongSparseArray itemsById = new LongSparseArray();
	Context context;
	/**
	 * Holds the application's temp cache path, which is handed to the image loader in getView.
	 */
	private String currentUid;
	OnDataChangedListener listener;
	ContactEntity contact;
	private final String tag = "HistoryAvatarAdapter";

	public HistoryAvatarAdapter(Context context, ArrayList items,
			ContactEntity contact) {
		this.context = context;
		this.contact = contact;
		currentUid = ((MyApplication) context.getApplicationContext())
				.getTempCachePath();
		for (AvatarItem i : ((ArrayList<AvatarItem>) items)) {
			this.items.add(i);
			this.itemsById.put(i.getId(), i);
		}
	}

	public void setOnDataChangedListener(OnDataChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Inserts at the given index without notifying, so callers must call notifyDataSetChanged
	 * themselves.
	 */
	public void addItem(int index, AvatarItem item) {
		items.add(index, item);
		itemsById.put(item.getId(), item);
	}

	/**
	 * Appends to the current items rather than replacing them, then redraws. A null list only
	 * triggers the redraw.
	 */
	public void refresh(ArrayList items) {
		if (items != null) {
			for (AvatarItem i : (ArrayList<AvatarItem>) items) {
				this.items.add(i);
				this.itemsById.put(i.getId(), i);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Drops the id from the index even when no item matches; the list and the view change only
	 * when an item is found.
	 */
	public void removeItem(long id) {
		AvatarItem item = findItemById(id);
		itemsById.remove(id);
		if (item != null) {
			items.remove(item);
			notifyDataSetChanged();
		}
	}

	public AvatarItem findItemById(long id) {
		return ((AvatarItem) this.itemsById.get(id));
	}

	/**
	 * Empties both stores but does not notify the view.
	 */
	public void clear() {
		items.clear();
		itemsById.clear();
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
		// Ids are just positions, so they shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AvatarViewHolder avatarViewHolder;
		if (view == null) {
			avatarViewHolder = new AvatarViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.layout_item_avatar_history, null);
			avatarViewHolder.avatar = ((CircleImageView) view
					.findViewById(R.id.avatar));
			avatarViewHolder.actionButton = ((Button) view
					.findViewById(R.id.ok_bt));
			avatarViewHolder.nameText = ((TextView) view
					.findViewById(R.id.name));
			avatarViewHolder.detailText = ((TextView) view
					.findViewById(R.id.mark));
			view.setTag(avatarViewHolder);
		} else {
			avatarViewHolder = (AvatarViewHolder) view.getTag();
		}
		// Listeners are recreated on every bind, because a recycled row may now show a different
		// position.
		avatarViewHolder.actionButton
				.setOnClickListener(new AvatarDeleteClickListener(this,
						position));

		String name;
		// The delete button is shown only when the item's uid equals the signed-in token's uid.
		// Those rows show the fixed username string instead of the item's name.
		if (((AvatarItem) items.get(position)).getUid() == FtCenterController
				.getInstance().getTokenBean().getUid()) {
			name = this.context.getResources().getString(R.string.username);
			avatarViewHolder.actionButton.setVisibility(View.VISIBLE);
		} else {
			name = ((AvatarItem) items.get(position)).getName();
			avatarViewHolder.actionButton.setVisibility(View.INVISIBLE);
		}
		avatarViewHolder.nameText.setText(name);

		String time = TimeFormatter.formatDate(this.context,
				((AvatarItem) items.get(position)).getTime());

		avatarViewHolder.detailText.setText(String.format(context
				.getResources().getString(R.string.history_avatar_detail),
				new Object[] { time }));

		// The rect is filled through the sample-photo lookup and then passed to the loader along
		// with the middle-size photo file.
		HR imageRect = new HR();
		File file = FtCenterController.getInstance().center.getFileCenter()
				.getSamplePhotoFile(
						((AvatarItem) items.get(position)).getId(),
						imageRect);
		File sourcePic = FtCenterController
				.getInstance()
				.center
				.getFileCenter()
				.getPhotoFile(
						((AvatarItem) items.get(position)).getId(),
						ImageBean.ImageType.MIDDLE);
		ImageUtils.loadImage4(((AvatarItem) items.get(position)).getId(),
				imageRect, sourcePic, file, avatarViewHolder.avatar,
				currentUid, ImageOptions.defaultType, 0);
		avatarViewHolder.avatar.setOnClickListener(new AvatarPicClickListener(
				this, position));
		return view;
	}
}
