/*
 * List adapter that draws one of five row kinds, picked once by the viewType given to the
 * constructor: message rows (0), contact rows with a level label (1), chat records that render
 * themselves (6), checkable phone contacts with a selection cap (7) and map POI entries (8). Rows
 * with avatars share one flow. A file id of 0 shows the default or group icon, and an existing
 * sample photo file is shown directly. Otherwise the image loader fetches the photo with a
 * listener that crops it and copies the cached file. selectedCount changes only in toggleSelect,
 * which the checkbox and row listeners of kind 7 call.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.item.ChatRecordView;
import dalnemex.android.item.ContactItem;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.model.ContactInfo;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.TimeFormatter;
import dalnemex.android.tool.ToastHelper;

import wv.common.unit.HR;

public class MultiTypeAdapter extends BaseAdapter {

	/**
	 * Fixed at construction. Any value other than 0, 1, 6, 7 or 8 hits the empty default case, so
	 * getView returns convertView unchanged, which is null for a new row.
	 */
	private int viewType;

	private Context context;

	/**
	 * The constructor replaces this empty list with the caller's list itself, so addData and clear
	 * change the caller's list too.
	 */
	private ArrayList data = new ArrayList();
	/**
	 * Set true on every accepted toggle and never reset in this class.
	 */
	boolean modified = false;

	/**
	 * Cap on selected kind-7 rows; toggleSelect refuses a new selection once selectedCount reaches
	 * it.
	 */
	private int maxCount = 10;

	/**
	 * Starts at 0 and counts only selections made through toggleSelect.
	 */
	private int selectedCount = 0;

	/**
	 * When false, getView makes the checkbox of each unselected kind-7 row unclickable.
	 * toggleSelect sets it false on reaching maxCount and true on any deselection.
	 */
	private boolean canSelect = true;

	/**
	 * Temporary cache directory from MyApplication; AvatarLoadListener2 looks for the loader's
	 * hashed files under it.
	 */
	String userKey;

	/**
	 * Passed to getSamplePhotoFile in both bind methods; its obj field is then compared with
	 * ImageType.SMALL to decide whether the sample file is shown directly.
	 */
	private HR helper;

	/**
	 * The context's application context must be a MyApplication, because the cast throws
	 * ClassCastException otherwise.
	 */
	public MultiTypeAdapter(Context context, ArrayList data, int viewType) {
		this.context = context;
		helper = new HR();

		userKey = ((MyApplication) context.getApplicationContext())
				.getTempCachePath();

		this.data = data;
		this.viewType = viewType;
	}

	public ArrayList getData() {
		return data;
	}

	/**
	 * Appends without calling notifyDataSetChanged, and clear does the same; the caller has to
	 * notify for the list to redraw.
	 */
	public void addData(ArrayList data) {
		this.data.addAll(data);
	}

	public void clear() {
		this.data.clear();
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * Does not touch selectedCount, so the next toggleSelect call sets canSelect again by its own
	 * rules.
	 */
	public void setCanSelect(boolean canSelect) {
		this.canSelect = canSelect;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// viewType is the same for every row, so a recycled convertView always carries the holder
		// type this case expects.
		switch (viewType) {
		case 0: {
			DetailHolder holder;
			if (convertView == null) {
				holder = new DetailHolder(this);
				// Views are looked up once per new row and cached in the DetailHolder tag;
				// recycled rows only rebind data.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.message_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textView_name);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.message_item_line_detail);
				holder.divider = (View) convertView
						.findViewById(R.id.message_item_line_space);
				holder.avatar = (CircleImageView) convertView
						.findViewById(R.id.CircleImageView_head);
				holder.avatar.setCircle(true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					holder.avatar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				holder.timeView = (TextView) convertView
						.findViewById(R.id.message_item_line_time);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.textView_time);

				convertView.setTag(holder);
			} else {
				holder = (DetailHolder) convertView.getTag();
			}
			// Only the last row hides its divider. INVISIBLE keeps the space. The VISIBLE branch
			// is needed because a recycled row may have been the last one before.
			if (position == data.size() - 1) // 控制分割线
				holder.divider.setVisibility(View.INVISIBLE);
			else
				holder.divider.setVisibility(View.VISIBLE);

			final MessageItemView item = (MessageItemView) data.get(position);
			holder.titleView.setText(item.getOwnerName());
			holder.statusView.setText((TimeFormatter.formatRelativeTime(context,
					item.getDuration())));
			item.render(holder.subtitleView);

			// Unread badge in timeView. A count of 0 or less hides it. A non-pinned outgoing item
			// gets a round badge with the number, where 5 shows "5" and 120 shows "···". Any other
			// item with a count above 0 gets the smaller dot size with empty text.
			if (item.getUnreadCount() <= 0) {
				if (holder.timeView.getVisibility() == View.VISIBLE)
					holder.timeView.setVisibility(View.INVISIBLE);
			} else {
				ViewGroup.LayoutParams params = holder.timeView
						.getLayoutParams();
				if (!item.isPinned() && item.isOutgoing()) {
					params.height = context.getResources().getDimensionPixelOffset(
							R.dimen.message_item_line_time_round);
					params.width = context.getResources().getDimensionPixelOffset(
							R.dimen.message_item_line_time_round);
					holder.timeView.setLayoutParams(params);

					if (item.getUnreadCount() > 99) {
						holder.timeView.setText("···");
						if (holder.timeView.getVisibility() != View.VISIBLE) {
							holder.timeView.setVisibility(View.VISIBLE);
						}
					} else {
						holder.timeView.setText(String.valueOf(item.getUnreadCount()));
						if (!holder.timeView.isShown())
							holder.timeView.setVisibility(View.VISIBLE);
					}

				} else {
					params.height = context.getResources().getDimensionPixelOffset(
							R.dimen.message_item_line_time_doc);
					params.width = context.getResources().getDimensionPixelOffset(
							R.dimen.message_item_line_time_doc);
					holder.timeView.setLayoutParams(params);

					holder.timeView.setText("");
					holder.timeView
							.setVisibility(View.VISIBLE);

				}

			}

			// Backgrounds are set on every bind in both branches, because a recycled row may carry
			// the other state; only non-outgoing rows get the selector backgrounds.
			if (item.isOutgoing()) {
				holder.timeView
						.setBackgroundResource(R.drawable.message_item_btn_red);
				holder.avatar
						.setBackgroundResource(R.drawable.chat_item_bg_normal);
				convertView
						.setBackgroundResource(R.drawable.chat_item_bg_normal);
			} else {

				holder.timeView
						.setBackgroundResource(R.drawable.message_item_btn_bg);
				convertView
						.setBackgroundResource(R.drawable.chat_item_bg_selector);
				holder.avatar
						.setBackgroundResource(R.drawable.chat_item_bg_selector);
			}
			bindContactItem(item, holder);
			break;
		}
		// Kind 1 shows the display name and the level name in parentheses, so level name X becomes
		// "(X)". It then loads the avatar through bindFriendItem.
		case 1: {
			ContactHolder holder;
			if (convertView == null) {
				holder = new ContactHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.contact_elem_radio_layout, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textView_name);
				holder.countView = (TextView) convertView
						.findViewById(R.id.contact_card_click_verify);
				holder.avatar = (CircleImageView) convertView
						.findViewById(R.id.CircleImageView_head);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					holder.avatar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				convertView.setTag(holder);
			} else {
				holder = (ContactHolder) convertView.getTag();
			}
			final ContactItem item = (ContactItem) data.get(position);

			holder.nameView.setText(item.getDisplayName());
			holder.countView.setText("(" + item.getLevelName() + ")");

			bindFriendItem(item, holder);
			break;
		}
		// As in ItemAdapter, the ChatRecordView builds the row view itself; the recycled
		// convertView is dropped and only its holder is reused as the new view's tag.
		case 6: {
			ItemHolder2 holder = null;
			if (convertView == null) {
				holder = new ItemHolder2(this);
			} else {
				holder = (ItemHolder2) convertView.getTag();
			}

			holder.item = (ChatRecordView) data.get(position);
			convertView = holder.item.render();
			convertView.setTag(holder);
			break;
		}

		case 7: {
			CheckHolder checkHolder;
			if (convertView == null) {
				checkHolder = new CheckHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.add_contact_item, null);
				checkHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.add_contact_item_checkBox);
				checkHolder.statusView = (TextView) convertView
						.findViewById(R.id.textView_name);
				checkHolder.nameView = (TextView) convertView
						.findViewById(R.id.contact_name);
				checkHolder.phoneView = (TextView) convertView
						.findViewById(R.id.contact_phone);
				checkHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.add_contact_item_container);

				convertView.setTag(checkHolder);
			} else {
				checkHolder = (CheckHolder) convertView.getTag();
			}
			checkHolder.checkBox.setChecked(((ContactInfo) data.get(position))
					.isSelected());
			checkHolder.statusView.setText(((ContactInfo) data.get(position))
					.getName());

			// The phone is shown as 3-4-rest, e.g. "12345678901" becomes "123-4567-8901". A phone
			// shorter than 7 characters is shown unformatted.
			String phone = ((ContactInfo) data.get(position)).getPhone();

			StringBuffer sb = new StringBuffer();
			// With exactly 7 characters, "1234567" becomes "123-4567-" because the last substring
			// is empty.
			if (phone.length() < 7)
				sb.append(phone);
			else
				sb.append(phone.substring(0, 3)).append("-")
						.append(phone.substring(3, 7)).append("-")
						.append(phone.substring(7, phone.length()));
			checkHolder.phoneView.setText(sb);

			// Level 0 hides the second line. Levels 1 to 4 show the shared prefix string plus a
			// string for that level. Any other level leaves the view as a recycled row last had
			// it.
			switch (((ContactInfo) data.get(position)).getLevel()) {
			case 0:
				checkHolder.nameView.setVisibility(View.GONE);
				break;
			case 1:
				checkHolder.nameView.setVisibility(View.VISIBLE);
				checkHolder.nameView.setText(context.getResources().getString(
						R.string.add_contact_is_your)
						+ context.getResources().getString(
								R.string.isnt_your_friend));
				break;
			case 2:
				checkHolder.nameView.setVisibility(View.VISIBLE);
				checkHolder.nameView.setText(context.getResources().getString(
						R.string.add_contact_is_your)
						+ context.getResources().getString(
								R.string.app_name_check));
				break;
			case 3:
				checkHolder.nameView.setVisibility(View.VISIBLE);
				checkHolder.nameView.setText(context.getResources().getString(
						R.string.add_contact_is_your)
						+ context.getResources().getString(
								R.string.my_other_device));
				break;
			case 4:
				checkHolder.nameView.setVisibility(View.VISIBLE);
				checkHolder.nameView.setText(context.getResources().getString(
						R.string.add_contact_is_your)
						+ context.getResources().getString(R.string.sms));
				break;

			}
			// New listeners are made on every bind so they capture this row's position; both the
			// checkbox and the whole container route to toggleSelect.
			checkHolder.checkBox.setOnClickListener(new CheckClickListener(
					this, position));
			checkHolder.container.setOnClickListener(new RowClickListener(this,
					position));
			// While selection is capped, an unselected row's checkbox is made unclickable. A tap
			// on the container still reaches toggleSelect, whose cap check shows the toast
			// instead.
			if (canSelect == false
					&& !((ContactInfo) data.get(position)).isSelected())
				checkHolder.checkBox.setClickable(false);
			break;
		}
		case 8: {
			TextHolder holder;
			if (convertView == null) {
				holder = new TextHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.address_info_item, null);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.textView_name);
				holder.detailView = (TextView) convertView
						.findViewById(R.id.address_item_tv2);
				convertView.setTag(holder);
			} else {
				holder = (TextHolder) convertView.getTag();
			}
			PoiInfo info = (PoiInfo) data.get(position);
			// A null entry leaves the name and address text as the recycled row had it.
			if (info != null) {
				holder.nameView.setText(info.name);
				holder.detailView.setText(info.address);
			}
			break;
		}
		default: {

		}
		}
		// For an unknown viewType this is the convertView passed in, possibly null.
		return convertView;

	}

	/**
	 * Loads a contact's avatar; group contacts use the group icon and options. A head-photo id of
	 * 0 shows the icon at once. Otherwise an existing sample file is displayed directly, unless
	 * helper.obj is ImageType.SMALL after the lookup. In every other case the loader fetches the
	 * image with a ThumbnailLoadListener2, which crops it and copies the cached file to the MIDDLE
	 * photo file.
	 */
	private void bindFriendItem(ContactItem item, ContactHolder holder) {

		int iconRes = ImageOptions.defaultHeadRes;
		DisplayImageOptions options = ImageOptions.getInstance().getHeadOptions();
		if (item.isGroup()) {
			iconRes = ImageOptions.groupHeadRes;
			options = ImageOptions.getInstance().getGroupHeadOptions();
		}

		long fileID = item.getContact().getHeadPhoto();

		if (fileID == 0) {
			holder.avatar.setImageResource(iconRes);
		} else {
			File cacheFile = FtCenterController.getInstance().center
					.getFileCenter().getSamplePhotoFile(fileID, helper);

			File copyFile = FtCenterController.getInstance().center
					.getFileCenter()
					.getPhotoFile(fileID, ImageType.MIDDLE);

			if (cacheFile.exists()
					&& helper.obj != ImageType.SMALL) {
				ImageLoader.getInstance().displayImage(
						Scheme.FILE.wrap(cacheFile.getAbsolutePath()),
						holder.avatar, false, true, 0,
						ImageType.MIDDLE, 0);
			} else {
				ImageLoader.getInstance().displayImage(
						fileID,
						Scheme.FILE.wrap(String.valueOf(iconRes)),
						new ImageViewAware(holder.avatar),
						options,
						new ThumbnailLoadListener2(this, cacheFile,
								holder, copyFile), false, false, 0,
						ImageType.MIDDLE, 0);
			}
		}
	}

	/**
	 * Same flow as bindFriendItem, but for message rows. Here the file id comes from getTimestamp,
	 * an icon resource of 1 selects the group icon and options, and the listener is
	 * AvatarLoadListener2.
	 */
	private void bindContactItem(MessageItemView item, DetailHolder holder) {
		int iconRes = ImageOptions.defaultHeadRes;
		DisplayImageOptions options = ImageOptions.getInstance().getHeadOptions();

		long fileID = item.getTimestamp();

		if (item.getIconRes() == 1) {
			iconRes = ImageOptions.groupHeadRes;
			options = ImageOptions.getInstance().getGroupHeadOptions();
		}

		if (fileID == 0) {
			holder.avatar.setImageResource(iconRes);
		} else {
			File cacheFile = FtCenterController.getInstance().center
					.getFileCenter().getSamplePhotoFile(fileID, helper);

			File copyFile = FtCenterController.getInstance().center
					.getFileCenter()
					.getPhotoFile(fileID, ImageType.MIDDLE);

			if (cacheFile.exists()
					&& helper.obj != ImageType.SMALL) {
				ImageLoader.getInstance().displayImage(
						Scheme.FILE.wrap(cacheFile.getAbsolutePath()),
						holder.avatar, false, true, 0,
						ImageType.MIDDLE, 0);
			} else {
				ImageLoader.getInstance().displayImage(
						fileID,
						Scheme.FILE.wrap(String.valueOf(iconRes)),
						new ImageViewAware(holder.avatar),
						options,
						new AvatarLoadListener2(this, cacheFile,
								holder, copyFile), false, false, 0,
						ImageType.MIDDLE, 0);
			}
		}
	}

	/**
	 * Flips the selection of a kind-7 row and keeps selectedCount and canSelect in step. With
	 * maxCount 10: at 10 selected, choosing an unselected row only shows a toast. At 9, selecting
	 * makes 10 and sets canSelect false. Deselecting from 10 gives 9 and sets canSelect true.
	 * Deselecting is always allowed.
	 */
	final void toggleSelect(int position) {

		ContactInfo item = (ContactInfo) data.get(position);

		if (selectedCount >= maxCount && !item.isSelected()) {
			new ToastHelper(
					context,
					context.getResources().getString(R.string.image_select_tips)).show();
		} else {
			modified = true;
			((ContactInfo) data.get(position)).setSelected(!item.isSelected());

			// item is the same object that was just flipped, so isSelected() here reads the new
			// state; notifyDataSetChanged redraws the rows so checkbox clickability follows
			// canSelect.
			if (item.isSelected()) {
				selectedCount++;
				if (selectedCount == maxCount)
					canSelect = false;
				notifyDataSetChanged();
			} else {
				selectedCount--;
				if (canSelect == false)
					canSelect = true;
				notifyDataSetChanged();
			}

		}
	}

}
