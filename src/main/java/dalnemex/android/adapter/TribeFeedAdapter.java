/*
 * Feeds a list view with tribe topic cards. Items are kept in a list by display order and in an
 * index by id. getView fills a recycled TopicViewHolder with the group label and avatar, a
 * shortened author name, the title, a body built from JSON with highlights, the counts, the owner
 * avatar and a photo grid. Parsed text and the grid's image adapter are cached on each TopicItem,
 * so later binds reuse them. Avatar and name clicks go through AuthorClickListener and
 * NameClickListener2 to openProfile.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ft.bean.file.ImageBean.ImageType;
import ft.core.entity.base.ContactEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.MyGridView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.MyStyleSpan;
import dalnemex.android.tool.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.unit.HR;

public class TribeFeedAdapter extends BaseAdapter {

	private ArrayList	items		= new ArrayList();
	// 用个找出具体的消息
	private LongSparseArray	itemsById	= new LongSparseArray();
	Context context;

	/**
	 * These fields are static, so they are computed once by the first adapter built and shared by
	 * all later ones.
	 */
	private static int photoWidth;
	private static int photoSpacing;

	/**
	 * The application's temp cache path, handed to every avatar load.
	 */
	private String token;

	public TribeFeedAdapter(Context context, ArrayList items) {
		this.context = context;
		this.token = ((MyApplication) context.getApplicationContext()).getTempCachePath();
		// The list must hold only TopicItem elements; they are added one by one to the adapter's
		// own list, which stays separate from the caller's.
		for (TopicItem item : (ArrayList<TopicItem>) items) {
			this.addItem(item);
		}
		// This runs only until both values are positive. Example: a screenWidth of 1080 with a 20
		// px card margin gives 1080 - 80 = 1000, so photoWidth is 1000 * 160 / 622 = 257 and
		// photoSpacing is 1000 * 24 / 622 = 38, using integer division.
		if (photoWidth <= 0 || photoSpacing <= 0) {
			photoWidth = (int) (DeviceInfo.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.tribe_card_margin_x) * 4) * 160 / 622;
			photoSpacing = (int) (DeviceInfo.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.tribe_card_margin_x) * 4) * 24 / 622;
		}
	}

	/**
	 * Add It Item
	 * 
	 * @param Item
	 */
	public void addItem(TopicItem Item) {
		// No add method notifies the list view, so the caller must call notifyDataSetChanged
		// afterwards.
		items.add(Item);
		@SuppressWarnings("unchecked")
		LinkedList<TopicItem> items = (LinkedList<TopicItem>) itemsById.get(Item.getId());
		if (items != null) {
			items.add(Item);
		} else {
			items = new LinkedList<TopicItem>();
			items.add(Item);
			itemsById.put(Item.getId(), items);
		}
	}

	/**
	 * Add the Items
	 * 
	 * @param items
	 */
	public void addItems(ArrayList items) {

		for (TopicItem item : (ArrayList<TopicItem>) items) {
			this.addItem(item);
		}

	}

	@SuppressWarnings("unchecked")
	public LinkedList<TopicItem> getItemsById(long id) {
		// Returns null for an id never added; otherwise it returns the live bucket, so changing
		// that list changes the index.
		return (LinkedList<TopicItem>) itemsById.get(id);
	}

	/**
	 * clear the Items
	 */
	public void clear() {
		// Both structures are cleared together to keep the index in step with the list; no refresh
		// is triggered.
		this.items.clear();
		this.itemsById.clear();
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

	@Override
	public int getViewTypeCount() {
		// Must match the two values that getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Rows with one to three images narrow their grid, so they are recycled only among
		// themselves.
		TopicItem item = (TopicItem) items.get(position);
		if (item.getImages() != null && item.getImages().size() > 0 && item.getImages().size() <= 3) {
			return 0;
		}
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder;
		if (convertView == null) {
			holder = new TopicViewHolder(this);

			// Both view types inflate the same layout; they differ only in how bindPhotoGrid sizes
			// the grid.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tribe_feed, null);

			holder.typeLayout = (LinearLayout) convertView.findViewById(R.id.layout_type);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_content);
			holder.contentText = (TextView) convertView.findViewById(R.id.text_desc);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.text_like_count);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.text_comment_count);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
			holder.summaryText = (TextView) convertView.findViewById(R.id.name);
			holder.groupText = (TextView) convertView.findViewById(R.id.text_tribe);

			holder.photoGrid = (MyGridView) convertView.findViewById(R.id.grid_photo);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_subject);
			holder.ownerAvatar = (CircleImageView) convertView.findViewById(R.id.img_header);

			convertView.setTag(holder);

		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		TopicItem item = (TopicItem) items.get(position);

		holder.topicId = item.getId();

		this.bindTypeBackground(holder, item);

		// A non-empty extra is shown as "in <extra>", and the group's avatar is loaded by group
		// id.
		if (item.getExtra() != null && !item.getExtra().isEmpty()) {
			holder.groupText.setText("in " + item.getExtra());
			// 设置tribe图像
			HR rect = new HR();
			File sampleCard = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(item.getGroupId(), rect);
			File originCard = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(item.getGroupId(), ImageType.MIDDLE);

			ImageUtils.loadImage4(item.getGroupId(), rect, originCard, sampleCard, holder.avatar, token, ImageOptions.avatarOptions, 0);
		} else {
			holder.groupText.setText("");
		}

		if (item.getSummary() != null && !item.getSummary().isEmpty()) {
			// Summaries longer than 12 bytes in the default charset are cut to the whole characters
			// that fit in 12 bytes plus "...". Example: a 20-letter ASCII name shows its first 12
			// letters and "...".
			String summary = item.getSummary();
			byte[] originalText = summary.getBytes();
			if (originalText.length > 12) {
				int end = 0;
				// The loop walks by code points, so a surrogate pair is never split, and end stops
				// at the last boundary whose prefix still fits. With a UTF-8 default charset, five
				// 3-byte CJK characters (15 bytes) keep the first four (12 bytes) plus "...".
				while (end < summary.length()) {
					int next = summary.offsetByCodePoints(end, 1);
					if (summary.substring(0, next).getBytes().length > 12) {
						break;
					}
					end = next;
				}

				summary = summary.substring(0, end) + "...";
			}
			holder.summaryText.setText(summary);
			holder.summaryText.setVisibility(View.VISIBLE);
		} else {
			holder.summaryText.setText("");
		}

		holder.timeText.setText(TimeFormatter.formatDate(context, item.getCreateTime()));
		if (item.getTitle() != null && !item.getTitle().isEmpty()) {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(EmojiManager.getInstance().emojify(item.getTitle(), context));
		} else {
			holder.titleText.setVisibility(View.GONE);
		}
		if (item.getContent() != null && !item.getContent().isEmpty()) {
			holder.contentText.setVisibility(View.VISIBLE);
			// Parsing runs once per item. getComments stays null until a non-empty content has
			// been parsed; after that, later binds only reuse the cached spanned text.
			if (item.getComments() == null) {
				try {
					// The content must be a JSON object with a "content" string and a "list"
					// string of MusicUserInfo entries. A JSONException is printed and leaves the
					// item's cached spanned text as it was.
					JSONObject obj = new JSONObject(item.getContent());
					String content = obj.getString("content");
					if (content == null || content.isEmpty()) {
						holder.contentText.setVisibility(View.GONE);
					} else {
						String array = obj.getString("list");
						LinkedList<MusicUserInfo> musics = MusicUserInfo.parseList(array);
						item.setComments(musics);

						SpannableString ss = EmojiManager.getInstance().emojify(content, context);

						// Each entry colours and bolds the characters from getStartTime up to
						// getLastTime (end excluded); these offsets must fall inside the emojified
						// text.
						for (MusicUserInfo musicUserInfo : musics) {
							ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));
							MyStyleSpan styleSpan = new MyStyleSpan(Typeface.BOLD);
							ss.setSpan(colorSpan, musicUserInfo.getStartTime(), musicUserInfo.getLastTime(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							ss.setSpan(styleSpan, musicUserInfo.getStartTime(), musicUserInfo.getLastTime(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}

						item.setSpannedText(ss);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			holder.contentText.setText(item.getSpannedText());
		} else {
			holder.contentText.setVisibility(View.GONE);
		}

		holder.likeCountText.setText(String.valueOf(item.getLikeCount()));
		// The shown comment count is getCommentCount minus one, so 5 displays as 4.
		holder.commentCountText.setText(String.valueOf(item.getCommentCount() - 1));
		HR rect = new HR();
		// The owner avatar files are looked up by the item's getUpdateTime value, and the same HR
		// instance goes to the sample lookup and to loadImage4.
		File sampleCard = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(item.getUpdateTime(), rect);
		File originCard = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(item.getUpdateTime(), ImageType.MIDDLE);

		ImageUtils.loadImage4(item.getUpdateTime(), rect, originCard, sampleCard, holder.ownerAvatar, token, ImageOptions.avatarOptions, 0);

		bindPhotoGrid(item, holder);

		// The listeners are recreated on every bind, so a recycled row always targets the current
		// owner.
		this.bindClickListeners(holder, item.getOwnerId());

		return convertView;
	}

	@SuppressWarnings("unchecked")
	private void bindPhotoGrid(TopicItem item, TopicViewHolder holder) {
		if (item.getImages() != null && item.getImages().size() > 0) {
			holder.photoGrid.setVisibility(View.VISIBLE);
			if (photoWidth > 0) {
				// The image adapter is built once per item and stored with setViewHolder, so
				// scrolling back reuses it instead of rebuilding it.
				TribeImageAdapter adapter = item.getViewHolder();
				if (adapter == null) {

					adapter = new TribeImageAdapter(context, item.getImages(), photoWidth, ImageOptions.getInstance().getGridOptions(), false);
					item.setViewHolder(adapter);
				}
				if (item.getImages().size() <= 3 && item.getImages().size() > 0) {
					ViewGroup.LayoutParams lp = holder.photoGrid.getLayoutParams();
					// The width fits exactly n cells and n - 1 gaps. With photoWidth 257 and
					// photoSpacing 38, three images give 3 * 295 - 38 = 847 px and one image gives
					// 257 px.
					lp.width = item.getImages().size() * (photoWidth + photoSpacing) - photoSpacing;
					holder.photoGrid.setLayoutParams(lp);
					holder.photoGrid.setNumColumns(item.getImages().size());
				}
				holder.photoGrid.setAdapter(adapter);

			}
		} else {
			holder.photoGrid.setVisibility(View.GONE);
		}
		// This is set even when the grid is hidden. The listener reads the adapter stored on the
		// item only when a cell is tapped.
		holder.photoGrid.setOnItemClickListener(new FeedPhotoClickListener(this, item));

	}

	private void bindTypeBackground(TopicViewHolder holder, TopicItem item) {
		// Types 0 and 2 pick a gradient background; other types leave the background unchanged.
		switch (item.getType()) {
		case 0:
			holder.typeLayout.setVisibility(View.VISIBLE);
			holder.typeLayout.setBackgroundResource(R.drawable.tribe_allleader_gradient);
			break;
		case 1:
			holder.typeLayout.setVisibility(View.GONE);
			break;
		case 2:
			holder.typeLayout.setVisibility(View.VISIBLE);
			holder.typeLayout.setBackgroundResource(R.drawable.tribe_together_gradient);
			break;
		}

		// This check decides the final visibility: typeLayout shows only when extra is non-empty,
		// whatever the switch set.
		if (item.getExtra() != null && !item.getExtra().isEmpty()) {
			holder.typeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.typeLayout.setVisibility(View.GONE);
		}
	}

	public void bindClickListeners(TopicViewHolder holder, long id) {
		holder.ownerAvatar.setOnClickListener(new AuthorClickListener(this, id));
		holder.summaryText.setOnClickListener(new NameClickListener2(this, id));
	}

	final void openProfile(long id) {

		// For a non-negative id, the contact found in the contact database is passed as the
		// "contact" extra to PersonInformationActivity, which is started from the adapter's
		// context.
		if (id > -1) {
			ContactEntity entity = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(id);
			Intent intent = new Intent(context, PersonInformationActivity.class);
			intent.putExtra("contact", entity);
			context.startActivity(intent);
		}
	}

}
