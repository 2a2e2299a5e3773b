/*
 * Turns an ordered list of chat records into rows for an Android list view, choosing one of many
 * bubble layouts per record from ChatController's message type. Items are kept in an ordered list
 * for positions and in a map keyed by local id for lookups, and every add, prepend and clear
 * updates both. getView sends each row to a create method that inflates a layout once, caches its
 * views in a holder through setTag, and sets the bubble background. That method then calls bind
 * methods that fill in the content. Every bind path except the system notice rows ends in
 * bindAvatar for the avatar and bindSendStatus for the sender name and send indicators, and most
 * listeners are rebuilt on each bind with this adapter and the current record.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean.ImageType;
import ft.common.ImageHelper;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.content.AudioChatEntity;
import ft.core.entity.chat.content.EmojiChatEntity;
import ft.core.entity.chat.content.ImageChatEntity;
import ft.core.entity.chat.content.LocationChatEntity;
import ft.core.entity.chat.content.MusicChatEntity;
import ft.core.entity.chat.content.TextChatEntity;
import ft.core.entity.chat.content.VibrationChatEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.activity.PersonTribeActivity;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.ChatMusicController;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.component.ChatMusicShowView;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.component.ChatVibratorView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.model.NamedCallback;
import dalnemex.android.model.Notice;
import dalnemex.android.model.PlayRecord;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.PressDimmer;
import dalnemex.android.tool.TimeFormatter;

import org.json.JSONException;

import wv.common.helper.DateHelper;
import wv.common.number.Int4;
import wv.common.unit.HR;

/**
 * 聊天record的Adapter
 */
public class ChatAdapter extends BaseAdapter {
	/**
	 * Positions passed to getView, getItem and getItemViewType index this list. Like context, it
	 * is package-private, so other classes in this package can read it.
	 */
	ArrayList<ChatRecordItem> items = new ArrayList<ChatRecordItem>();
	/**
	 * Raw map from each item's getLocalId() to the item, read only by findItemById. If a second
	 * item has a local id that is already present, it is appended to items but replaces the
	 * earlier map entry, so the list holds both while lookups find only the newer one.
	 */
	private LinkedHashMap itemsById = new LinkedHashMap();
	Context context;
	private final int maxItems = 100;
	/**
	 * Boxed, but always set from the primitive constructor argument, so the unboxing in
	 * bindSendStatus sees true or false. True lets incoming rows show the sender's nickname.
	 */
	private Boolean showSenderName = false;
	/**
	 * Passed as the tag argument to ImageUtils.loadImage4, both for chat images and for avatars of
	 * content type 9.
	 */
	private String userTag;
	AdapterDialog player;

	/**
	 * Copies the caller's raw list element by element into this adapter's own list and map,
	 * keeping its order, so later changes to the caller's list are not seen here. Each element
	 * must be a ChatRecordItem, or the enhanced for loop throws ClassCastException.
	 */
	public ChatAdapter(Context context, ArrayList items,
			boolean showSenderName) {
		this.context = context;
		this.showSenderName = showSenderName;
		for (ChatRecordItem item : (ArrayList<ChatRecordItem>) items) {
			this.itemsById.put(item.getLocalId(), item);
			this.items.add(item);
		}
	}

	/**
	 * Boxes id to a Long for the map lookup. Returns null when no item with that local id has been
	 * added.
	 */
	public ChatRecordItem findItemById(long id) {
		return (ChatRecordItem) itemsById.get(id);
	}

	/**
	 * Appends at the bottom of the conversation and asks the list view to redraw.
	 */
	public void addItem(ChatRecordItem item) {
		this.items.add(item);
		itemsById.put(item.getLocalId(), item);
		this.notifyDataSetChanged();
	}

	/**
	 * Walks the given list from last to first and inserts each element at index 0, so the batch
	 * lands on top in its own order. Example: rows [C] plus batch [A, B]; i = 1 gives [B, C], then
	 * i = 0 gives [A, B, C]. Each insert at 0 shifts the whole ArrayList, so cost grows with both
	 * sizes. An empty batch still triggers one notifyDataSetChanged.
	 */
	public void prependItems(ArrayList items) {
		for (int i = items.size() - 1; i >= 0; i--) {
			itemsById.put(((ChatRecordItem) items.get(i)).getLocalId(),
					(ChatRecordItem) items.get(i));
			this.items.add(0, (ChatRecordItem) items.get(i));
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Empties the list and the map together but does not call notifyDataSetChanged. A caller that
	 * wants the list view redrawn must notify or add items afterwards.
	 */
	public void clear() {
		this.items.clear();
		this.itemsById.clear();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Combines the record's isMy flag and content type through ChatController. BaseAdapter needs
	 * the result to lie from 0 to getViewTypeCount() minus 1, and getView only handles the
	 * MSG_TYPE constants it tests.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatRecordEntity record = ((ChatRecordItem) this.items.get(position))
				.getRecord();
		return ChatController.getInstance().getMessageType(record.getIsMy(),
				record.getContentType());
	}

	@Override
	public int getViewTypeCount() {
		return ChatController.counter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateHelper.startRecord();
		int type = getItemViewType(position);
		if (type == ChatController.MSG_TYPE_OTHER) {
			convertView = createSystemNoticeView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_LOCATION_ANY) {
			convertView = createTimeNoticeView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_TEXT_SELF) {
			convertView = createTextSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_TEXT_OTHER) {
			convertView = createTextOtherView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_IMAGE_SELF) {
			convertView = createImageSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_IMAGE_OTHER) {
			convertView = createImageOtherView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_EMOJI_SELF) {
			convertView = createEmojiSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_EMOJI_OTHER) {
			convertView = createEmojiOtherView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_AUDIO_SELF) {
			convertView = createAudioSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_AUDIO_OTHER) {
			convertView = createAudioOtherView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_VIBRATION_SELF) {
			convertView = createVibrationSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_VIBRATION_OTHER) {
			convertView = createVibrationOtherView(position, convertView,
					parent);
		} else if (type == ChatController.MSG_TYPE_MUSIC_SELF) {
			convertView = createMusicSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_MUSIC_OTHER) {
			convertView = createMusicOtherView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_LOCATION_SELF) {
			convertView = createLocationSelfView(position, convertView, parent);
		} else if (type == ChatController.MSG_TYPE_LOCATION_OTHER) {
			convertView = createLocationOtherView(position, convertView, parent);
		}
		return convertView;
	}

	/**
	 * Builds an incoming location row. The left-side layout is inflated once, its views are cached
	 * in a CaptionedPhotoViewHolder via setTag, and recycled rows reuse that holder. The
	 * background here is always recongize_bg_other.
	 */
	private View createLocationOtherView(int position, View convertView,
			ViewGroup parent) {
		CaptionedPhotoViewHolder holder = null;
		if (convertView == null) {
			holder = new CaptionedPhotoViewHolder(this);
			// Inflating with a null parent means layout attributes on the layout's root view are
			// not applied; the list view gives the row its own parameters when it adds it.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_location_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.chat_picture);
			holder.caption = (TextView) convertView
					.findViewById(R.id.chat_imageText);
			convertView.setTag(holder);
		} else {
			holder = (CaptionedPhotoViewHolder) convertView.getTag();
		}
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		bindLocationItem(holder, position);
		return convertView;
	}

	/**
	 * Builds an outgoing-side location row with the same holder lookups as the incoming variant,
	 * using the right-side layout.
	 */
	private View createLocationSelfView(int position, View convertView,
			ViewGroup parent) {
		CaptionedPhotoViewHolder holder = null;
		if (convertView == null) {
			holder = new CaptionedPhotoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_location_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.chat_picture);
			holder.caption = (TextView) convertView
					.findViewById(R.id.chat_imageText);
			convertView.setTag(holder);
		} else {
			holder = (CaptionedPhotoViewHolder) convertView.getTag();
		}
		// isOutgoing picks recongize_bg or recongize_bg_white. The choice is made on every bind
		// because a recycled row may last have shown a record of the other kind.
		boolean selfGroup = ((ChatRecordItem) items.get(position))
				.isOutgoing();
		if (selfGroup) {
			holder.container.setBackgroundResource(R.drawable.recongize_bg);
		} else {
			holder.container.setBackgroundResource(R.drawable.recongize_bg_white);
		}
		bindLocationItem(holder, position);
		return convertView;
	}

	/**
	 * Fills a location row: address caption, picture, timestamp header, avatar and send status.
	 * ChatBuilder.build(record) must yield a LocationChatEntity, otherwise the cast throws
	 * ClassCastException.
	 */
	private void bindLocationItem(CaptionedPhotoViewHolder holder, int position) {
		ChatRecordItem recItem = ((ChatRecordItem) items.get(position));
		ChatRecordEntity record = recItem.getRecord();
		LocationChatEntity location = (LocationChatEntity) ChatBuilder
				.build(record);
		// Stores the record's local id on the holder at each bind, so a recycled holder always
		// carries the id of the row it now shows.
		holder.sendTime = recItem.getRecord().getLocalId();
		// The timestamp header appears only when TimeFormatter.isOverFiveMinutes accepts the
		// record's create time against the item's timestamp. It is written into the view held as
		// nameText; the sender name goes through timeText, which is passed to bindSendStatus as
		// its name view.
		if (TimeFormatter.isOverFiveMinutes(recItem.getRecord()
				.getCreateUtime(), recItem.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(recItem
					.getRecord().getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		holder.caption.setText(location.getAddress());
		// f is the local source-size image file for the location's file name.
		File f = FtCenterController
				.getInstance()
				.center
				.getFileCenter()
				.getChatImageFile(location.getFileName(), ImageType.SOURCE);
		// Picture source: an existing local file is shown straight from disk. With no file and an
		// image id of 0, the drawable ImageOptions.defaultImageRes is shown. Otherwise the image
		// is loaded by id, with that drawable as fallback and SourceCopyListener given f.
		if (f.exists()) {
			ImageLoader.getInstance().displayImage(
					Scheme.FILE.wrap(f.getAbsolutePath()), holder.photo,
					false, true, 1, ImageType.SOURCE, 0);
		} else if (location.getImageId() == 0) {
			ImageLoader.getInstance().displayImage(
					Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.defaultImageRes)),
					holder.photo, false, true, 1, ImageType.SOURCE, 0);
		} else {
			ImageLoader.getInstance().displayImage(location.getImageId(),
					Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.defaultImageRes)),
					new ImageViewAware(holder.photo),
					ImageOptions.getInstance().getChatImageOptions(),
					new SourceCopyListener(this, f), false, false, 1,
					ImageType.SOURCE, 0);
		}
		// The whole bubble gets a NoopClickListenerAlt built with this adapter.
		holder.container.setOnClickListener(new NoopClickListenerAlt(this));
		// The view held as errorIcon (chat_select_Button) receives the avatar image and touch
		// handling in bindAvatar. contentView is the view whose visibility bindAvatar toggles.
		bindAvatar(holder.errorIcon, holder.contentView, record);
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				recItem);
	}

	/**
	 * Builds an outgoing-side music row. Colours follow isOutgoing: recongize_bg with nearby_title
	 * when true, recongize_bg_white with music_gray otherwise.
	 */
	private View createMusicSelfView(int position, View convertView,
			ViewGroup parent) {
		MusicViewHolder holder = null;
		if (convertView == null) {
			holder = new MusicViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_music_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.musicView = (ChatMusicShowView) convertView
					.findViewById(R.id.chat_music_right);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (MusicViewHolder) convertView.getTag();
		}
		boolean selfGroup = ((ChatRecordItem) items.get(position))
				.isOutgoing();
		if (selfGroup) {
			holder.container.setBackgroundResource(R.drawable.recongize_bg);
			holder.musicView.setColor(context.getResources().getColor(
					R.color.nearby_title));
		} else {
			holder.container.setBackgroundResource(R.drawable.recongize_bg_white);
			holder.musicView.setColor(context.getResources().getColor(
					R.color.music_gray));
		}
		// Bubble width is ImageUtils.scaleWidth(100) plus twice the image_chat dimension in
		// pixels. For example, a scaled width of 200 and an offset of 12 give 200 + 24 = 224.
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		lp.width = ImageUtils.scaleWidth(100)
				+ context.getResources().getDimensionPixelOffset(
						R.dimen.image_chat)
				* 2;
		bindMusicItem(holder, position);
		return convertView;
	}

	/**
	 * Builds an incoming music row. It always uses recongize_bg_other with nearby_content, and
	 * applies the same width formula as the self variant before binding.
	 */
	private View createMusicOtherView(int position, View convertView,
			ViewGroup parent) {
		MusicViewHolder holder = null;
		if (convertView == null) {
			holder = new MusicViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_music_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.musicView = (ChatMusicShowView) convertView
					.findViewById(R.id.chat_music_right);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (MusicViewHolder) convertView.getTag();
		}
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		holder.musicView.setColor(context.getResources().getColor(
				R.color.nearby_content));
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		lp.width = ImageUtils.scaleWidth(100)
				+ context.getResources().getDimensionPixelOffset(
						R.dimen.image_chat)
				* 2;
		holder.container.setLayoutParams(lp);
		bindMusicItem(holder, position);
		return convertView;
	}

	/**
	 * Fills a music row. The track list is parsed by PlayRecord.parseList from the entity's data.
	 * On JSONException the trace is printed and setList is skipped, so the music view keeps
	 * whatever list its previous bind gave it.
	 */
	private void bindMusicItem(MusicViewHolder holder, int position) {
		ChatRecordItem recItem = ((ChatRecordItem) items.get(position));
		ChatRecordEntity record = recItem.getRecord();
		MusicChatEntity music = (MusicChatEntity) ChatBuilder.build(record);
		holder.sendTime = music.getLocalId();
		holder.sendTime = recItem.getRecord().getLocalId();
		if (TimeFormatter.isOverFiveMinutes(recItem.getRecord()
				.getCreateUtime(), recItem.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(recItem
					.getRecord().getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		try {
			holder.musicView.setList(PlayRecord.parseList(music.getData()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the row whose local id matches ChatMusicController's current chat id mirrors the
		// controller: it takes the controller's state, and state 2 also pushes the elapsed time.
		// Every other row is reset, which clears leftovers when a recycled view last showed the
		// active record.
		int state = ChatMusicController.getInstance().getState();
		if (ChatMusicController.getInstance().getChatId() == music.getLocalId()) {
			holder.musicView.setStatus(state);
			if (state == 2) {
				holder.musicView.setTime(ChatMusicController.getInstance()
						.getElapsed());
			}
		} else {
			holder.musicView.reset();
		}
		// MusicPlayClickListener receives this adapter and the built entity, so a tap acts on the
		// record this row now shows.
		holder.container.setOnClickListener(new MusicPlayClickListener(this,
				music));
		bindAvatar(holder.errorIcon, holder.contentView, record);
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				recItem);
	}

	/**
	 * Builds an incoming vibration row with fixed colours: nearby_content lines, play_darkgray
	 * progress and a nearby_title background.
	 */
	private View createVibrationOtherView(int position, View convertView,
			ViewGroup parent) {
		VibratorViewHolder holder = null;
		if (convertView == null) {
			holder = new VibratorViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_vibrator_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.vibratorView = (ChatVibratorView) convertView
					.findViewById(R.id.chat_vibrator_right);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.chat_vibrator_unread_icon);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (VibratorViewHolder) convertView.getTag();
		}
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		holder.vibratorView.setLineColor(context.getResources().getColor(
				R.color.nearby_content));
		holder.vibratorView.setProgressColor(context.getResources().getColor(
				R.color.play_darkgray));
		holder.vibratorView.setBackColor(context.getResources().getColor(
				R.color.nearby_title));
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		// The cast applies to screenWidth before the multiply, so the rest is integer arithmetic
		// that truncates. Example: screenWidth 1080 and ChatController.maxHeight 400 give 432000 /
		// 750 = 576; a screenWidth of 720 gives 384.
		lp.width = (int) DeviceInfo.screenWidth * ChatController.maxHeight
				/ 750;
		holder.container.setLayoutParams(lp);
		bindVibrationItem(holder, position);
		return convertView;
	}

	/**
	 * Builds an outgoing-side vibration row. Line and back colours follow isOutgoing, while the
	 * progress colour is nearby_title either way.
	 */
	private View createVibrationSelfView(int position, View convertView,
			ViewGroup parent) {
		VibratorViewHolder holder = null;
		if (convertView == null) {
			holder = new VibratorViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_vibrator_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.vibratorView = (ChatVibratorView) convertView
					.findViewById(R.id.chat_vibrator_right);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.chat_vibrator_unread_icon);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (VibratorViewHolder) convertView.getTag();
		}
		boolean selfGroup = ((ChatRecordItem) items.get(position))
				.isOutgoing();
		if (selfGroup) {
			holder.container.setBackgroundResource(R.drawable.recongize_bg);
			holder.vibratorView.setLineColor(context.getResources().getColor(
					R.color.music_white));
			holder.vibratorView
					.setBackColor(context.getResources().getColor(
							R.color.play_white));
		} else {
			holder.container.setBackgroundResource(R.drawable.recongize_bg_white);
			holder.vibratorView.setLineColor(context.getResources().getColor(
					R.color.music_gray));
			holder.vibratorView.setBackColor(context.getResources().getColor(
					R.color.nearby_content));
		}
		holder.vibratorView.setProgressColor(context.getResources().getColor(
				R.color.nearby_title));
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		// Same width formula as the incoming vibration and audio rows, so all of them share one
		// bubble width.
		lp.width = (int) DeviceInfo.screenWidth * ChatController.maxHeight
				/ 750;
		holder.container.setLayoutParams(lp);
		bindVibrationItem(holder, position);
		return convertView;
	}

	/**
	 * Fills a vibration row: header, unread marker, vibration pattern, click listener, avatar and
	 * send status. VibrationClickListener receives the item, holder and entity of the record shown
	 * now.
	 */
	private void bindVibrationItem(final VibratorViewHolder viewHolder,
			int position) {
		ChatRecordItem recItem = ((ChatRecordItem) items.get(position));
		ChatRecordEntity record = recItem.getRecord();
		final VibrationChatEntity vibration = (VibrationChatEntity) ChatBuilder
				.build(record);
		viewHolder.sendTime = vibration.getLocalId();
		viewHolder.sendTime = recItem.getRecord().getLocalId();
		if (TimeFormatter.isOverFiveMinutes(recItem.getRecord()
				.getCreateUtime(), recItem.getTimestamp())) {
			viewHolder.nameText.setVisibility(View.VISIBLE);
			viewHolder.nameText.setText(TimeFormatter.formatTimestamp(recItem
					.getRecord().getCreateUtime()));
		} else {
			viewHolder.nameText.setVisibility(View.GONE);
		}
		// The unread marker shows while the record's getIsRead() is 0 and hides for any other
		// value.
		if (recItem.getRecord().getIsRead() == 0) {
			viewHolder.icon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.GONE);
		}
		// Each bind restores full width, a scaled height of 29, zero progress and hidden progress,
		// so a recycled view never keeps another record's playback progress.
		ViewGroup.LayoutParams lp = viewHolder.vibratorView.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ImageUtils.scaleHeight(29);
		viewHolder.vibratorView.setLayoutParams(lp);
		viewHolder.vibratorView.setProgress(0);
		viewHolder.vibratorView.setShowProgress(false);
		// data is a comma-separated list of longs, for example "100,200,300" giving 100, 200 and
		// 300. The list is replaced only when a comma is present, so a single value leaves the
		// previous list in place. String.split drops trailing empty pieces, so "100,200," parses.
		// A leading comma yields an empty first piece, and Long.valueOf then throws
		// NumberFormatException, as it does for spaces.
		LinkedList vibrations = new LinkedList();
		String data = vibration.getData();
		if (data.contains(",")) {
			String[] arr = data.split(",");
			for (String sec : arr) {
				vibrations.add(Long.valueOf(sec));
			}
			viewHolder.vibratorView.setVibrators(vibrations);
		}
		viewHolder.container
				.setOnClickListener(new VibrationClickListener(this, recItem,
						viewHolder, vibration));
		bindAvatar(viewHolder.errorIcon, viewHolder.contentView, record);
		bindSendStatus(viewHolder.timeText, viewHolder.progressBar,
				viewHolder.statusIcon, recItem);
	}

	/**
	 * Plays a vibration record through VibratorController, keyed by its local id. The data is
	 * parsed into a long[] the same way bindVibrationItem parses it, and with no comma nothing is
	 * played. A time above 0 calls vibrateDelayed with the extra argument 500; zero or negative
	 * calls vibrateNow. Both calls pass -1 and true.
	 */
	protected void playVibration(VibrationChatEntity vibration, long time) {
		String data = vibration.getData();
		if (data.contains(",")) {
			String[] arr = data.split(",");
			long[] pattern = new long[arr.length];
			for (int i = 0; i < arr.length; i++) {
				pattern[i] = Long.valueOf(arr[i]);
			}
			if (time > 0) {
				VibratorController.getInstance().vibrateDelayed(
						vibration.getLocalId(), pattern, -1, 500, true);
			} else {
				VibratorController.getInstance().vibrateNow(
						vibration.getLocalId(), pattern, -1, true);
			}
		}
	}

	/**
	 * Builds an incoming audio row: width from the screenWidth formula, background
	 * recongize_bg_other. bindAudioState runs before bindAudioItem, so the state, bar and avatar
	 * are set before the listeners and send status.
	 */
	private View createAudioOtherView(int position, View convertView,
			ViewGroup parent) {
		AudioViewHolder holder = null;
		if (convertView == null) {
			holder = new AudioViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_audio_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.voiceIcon = (ImageView) convertView
					.findViewById(R.id.chat_audio_Button);
			holder.title = (TextView) convertView
					.findViewById(R.id.chat_audio_title);
			holder.seekBar = (SeekBar) convertView
					.findViewById(R.id.chat_audio_seekbar);
			holder.unreadDot = (ImageView) convertView
					.findViewById(R.id.chat_vibrator_unread_icon);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (AudioViewHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		lp.width = (int) DeviceInfo.screenWidth * ChatController.maxHeight
				/ 750;
		holder.container.setLayoutParams(lp);
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		bindAudioState(holder, position);
		bindAudioItem(holder, position);
		return convertView;
	}

	/**
	 * Builds an outgoing-side audio row. timeText is not looked up for this layout; bindSendStatus
	 * checks its name view for null before using it.
	 */
	private View createAudioSelfView(int position, View convertView,
			ViewGroup parent) {
		AudioViewHolder holder = null;
		if (convertView == null) {
			holder = new AudioViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_audio_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.voiceIcon = (ImageView) convertView
					.findViewById(R.id.chat_audio_Button);
			holder.title = (TextView) convertView
					.findViewById(R.id.chat_audio_title);
			holder.seekBar = (SeekBar) convertView
					.findViewById(R.id.chat_audio_seekbar);
			holder.unreadDot = (ImageView) convertView
					.findViewById(R.id.chat_vibrator_unread_icon);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (AudioViewHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		lp.width = (int) DeviceInfo.screenWidth * ChatController.maxHeight
				/ 750;
		holder.container.setLayoutParams(lp);
		boolean selfGroup = ((ChatRecordItem) items.get(position))
				.isOutgoing();
		if (selfGroup) {
			holder.container.setBackgroundResource(R.drawable.recongize_bg);
		} else {
			holder.container.setBackgroundResource(R.drawable.recongize_bg_white);
		}
		bindAudioState(holder, position);
		bindAudioItem(holder, position);
		return convertView;
	}

	/**
	 * Fills an audio row's header, listeners, unread dot and send status. Both listeners are
	 * rebuilt at each bind with the current item, entity, media length and holder, so a recycled
	 * row acts on the record it now shows.
	 */
	private void bindAudioItem(AudioViewHolder holder, int position) {
		ChatRecordItem item = (ChatRecordItem) items.get(position);
		ChatRecordEntity record = item.getRecord();
		ChatRecordEntity entity = ChatBuilder.build(record);
		AudioChatEntity audioEntity = (AudioChatEntity) entity;
		int length = audioEntity.getMediaLength();
		if (TimeFormatter.isOverFiveMinutes(audioEntity.getCreateUtime(),
				item.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(entity
					.getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		holder.seekBar
				.setOnSeekBarChangeListener(new AudioSeekBarListener(this, item,
						entity, length, holder));
		holder.voiceIcon.setOnClickListener(new ChatReadClickListener(this,
				item, holder, position, entity));
		// The unread dot shows while getIsRead() is 0.
		if (audioEntity.getIsRead() == 0) {
			holder.unreadDot.setVisibility(View.VISIBLE);
		} else {
			holder.unreadDot.setVisibility(View.GONE);
		}
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				item);
	}

	/**
	 * Sets the duration text, seek bar and play icon from three cases. A selected item shows its
	 * stored state as text, then takes RecordManager's playback position as its new state, so the
	 * text trails the bar by one bind. An unselected item with a nonzero state shows that saved
	 * position. Otherwise the full media length is shown.
	 */
	private void bindAudioState(AudioViewHolder holder, int position) {
		ChatRecordItem item = (ChatRecordItem) items.get(position);
		holder.sendTime = item.getRecord().getLocalId();
		ChatRecordEntity record = item.getRecord();
		AudioChatEntity audioEntity = (AudioChatEntity) ChatBuilder
				.build(record);
		int length = audioEntity.getMediaLength();
		if (item.isSelected()) {
			formatAudioDuration(item.getState(), holder.title);
			item.setState(RecordManager.getInstance().getPlaybackPosition());
			if (item.getRecord().getIsMy() != 0) {
				// Rows whose getIsMy() is nonzero count down. With length 20000 and state 5000,
				// the bar is 100 - 500000 / 20000 = 75, while other rows show 5000 * 100 / 20000 =
				// 25. All of this is integer math, so the media length must be nonzero or
				// ArithmeticException is thrown.
				holder.seekBar.setProgress(100 - item.getState() * 100 / length);
				// Own rows pick the pause icon by isOutgoing; rows with getIsMy() of 0 use
				// quanquanji_play_pause.
				if (item.isOutgoing()) {
					holder.voiceIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.chat_voice_my_pause));
				} else {
					holder.voiceIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.chat_voice_pause));
				}
			} else {
				holder.seekBar.setProgress(item.getState() * 100 / length);
				holder.voiceIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.quanquanji_play_pause));
			}
		} else if (item.getState() != 0) {
			formatAudioDuration(item.getState(), holder.title);
			if (item.getRecord().getIsMy() != 0) {
				if (item.isOutgoing()) {
					holder.voiceIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.chat_voice_my_play));
				} else {
					holder.voiceIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.chat_voice_play));
				}
				holder.seekBar.setProgress(100 - item.getState() * 100
						/ audioEntity.getMediaLength());
			} else {
				holder.voiceIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.quanquanji_play));
				holder.seekBar.setProgress(item.getState() * 100
						/ audioEntity.getMediaLength());
			}
		} else {
			// With no saved position, own rows start the bar full at 100 and other rows at 0,
			// matching the countdown and count-up directions used above.
			formatAudioDuration(length, holder.title);
			if (item.getRecord().getIsMy() != 0) {
				if (item.isOutgoing()) {
					holder.voiceIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.chat_voice_my_play));
				} else {
					holder.voiceIcon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.chat_voice_play));
				}
				holder.seekBar.setProgress(100);
			} else {
				holder.voiceIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.quanquanji_play));
				holder.seekBar.setProgress(0);
			}
		}
		bindAvatar(holder.errorIcon, holder.contentView, record);
	}

	/**
	 * Shows a duration, integer-divided by 1000, as text: 5300 gives "0:05", 45000 gives "0:45",
	 * and exactly 60000 gives "1:00". Only values below 10 after division get the extra zero.
	 */
	void formatAudioDuration(int duration, TextView title) {
		int sec = duration / 1000;
		if (sec < 10) {
			title.setText("0:0" + sec);
		} else if (sec == 60) {
			title.setText("1:00");
		} else {
			title.setText("0:" + sec);
		}
	}

	/**
	 * Fills a header row: the given text always shows in dateText, and timeText shows the
	 * formatted create time only when isOverFiveMinutes holds. Because dateText is made visible on
	 * every call, a recycled view hidden by content type 81 becomes visible again.
	 */
	private void bindNoticeItem(String entity, TimeHeaderViewHolder holder,
			ChatRecordItem recItem) {
		ChatRecordEntity record = recItem.getRecord();
		holder.time = record.getLocalId();
		holder.dateText.setVisibility(View.VISIBLE);
		if (TimeFormatter.isOverFiveMinutes(recItem.getRecord()
				.getCreateUtime(), recItem.getTimestamp())) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(TimeFormatter.formatTimestamp(recItem
					.getRecord().getCreateUtime()));
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		holder.dateText.setText(entity);
	}

	/**
	 * Loads a chat image with ImageUtils.loadImage4, passing the image id, the HR given to
	 * getSampleChatImageFile, the middle-size file, the sample file, userTag and the default
	 * drawable. The timestamp header and send status follow the same rules as other rows.
	 */
	private void bindImageItem(PhotoViewHolder holder, ChatRecordItem recItem) {
		ChatRecordEntity record = recItem.getRecord();
		ChatRecordEntity entity = ChatBuilder.build(record);
		if (TimeFormatter.isOverFiveMinutes(entity.getCreateUtime(),
				recItem.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(entity
					.getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		// The built entity must be an ImageChatEntity, or this cast throws ClassCastException.
		String fileName = ((ImageChatEntity) entity).getFileName();
		HR sampleRect = new HR();
		File sampleFile = FtCenterController.getInstance().center
				.getFileCenter().getSampleChatImageFile(fileName, sampleRect);
		File middleFile = FtCenterController.getInstance().center
				.getFileCenter().getChatImageFile(fileName, ImageType.MIDDLE);
		ImageUtils.loadImage4(((ImageChatEntity) entity).getImageId(),
				sampleRect, middleFile, sampleFile, holder.photo, userTag,
				ImageOptions.defaultImageRes, 1);
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				recItem);
	}

	/**
	 * Sizes the photo and wires the bubble's listeners. The record's width and height go through
	 * ImageHelper.calculateSub with 0.5 and then toNormal with 120.0. The resulting v.z and v.a
	 * are taken as dp width and height and converted with DeviceInfo.dp2px. bindAvatar receives
	 * the built ImageChatEntity, not the raw record.
	 */
	private void bindImageSize(PhotoViewHolder holder, ChatRecordItem recItem) {
		holder.sendTime = recItem.getRecord().getLocalId();
		ChatRecordEntity record = recItem.getRecord();
		ImageChatEntity entity = (ImageChatEntity) ChatBuilder.build(record);
		Int4 v = ImageHelper.calculateSub(entity.getWidth(),
				entity.getHeight(), 0.5);
		ImageHelper.toNormal(v, 120.0);
		ViewGroup.LayoutParams lp = holder.photo
				.getLayoutParams();
		lp.width = DeviceInfo.dp2px(v.z);
		lp.height = DeviceInfo.dp2px(v.a);
		holder.photo.setLayoutParams(lp);
		// The shared PressDimmer touch listener sits alongside the click and long-click listeners
		// built for this record.
		holder.container
				.setOnTouchListener(PressDimmer.getInstance()
						.getViewTouchListener());
		holder.container.setOnClickListener(new ImageClickListener(this,
				recItem, entity));
		holder.container.setOnLongClickListener(new ImageLongClickListener(
				this, entity));
		bindAvatar(holder.errorIcon, holder.contentView, entity);
	}

	/**
	 * Builds an incoming image row; the background is always recongize_bg_other. bindImageSize
	 * runs before bindImageItem, so the photo's size is set before loading starts.
	 */
	private View createImageOtherView(int position, View convertView,
			ViewGroup parent) {
		PhotoViewHolder holder = null;
		if (convertView == null) {
			holder = new PhotoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_image_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.chat_picture);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		bindImageSize(holder, (ChatRecordItem) items.get(position));
		bindImageItem(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Builds an outgoing-side image row. timeText is not looked up here, and the bubble drawable
	 * follows isOutgoing.
	 */
	private View createImageSelfView(int position, View convertView,
			ViewGroup parent) {
		PhotoViewHolder holder = null;
		if (convertView == null) {
			holder = new PhotoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_image_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.chat_picture);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.chat_dialogText);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		boolean selfGroup = ((ChatRecordItem) items.get(position))
				.isOutgoing();
		if (selfGroup) {
			holder.container.setBackgroundResource(R.drawable.recongize_bg);
		} else {
			holder.container.setBackgroundResource(R.drawable.recongize_bg_white);
		}
		bindImageSize(holder, (ChatRecordItem) items.get(position));
		bindImageItem(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Returns a one-entry menu adapter: a "forward" NamedCallback holding an ImageTransmitAction
	 * for this record, wrapped in a SimpleTextAdapter.
	 */
	protected SimpleTextAdapter createImageMenu(ImageChatEntity record) {
		ArrayList list = new ArrayList();
		list.add(new NamedCallback(context.getResources().getString(
				R.string.forward), new ImageTransmitAction(this, record)));
		return new SimpleTextAdapter(context, list);
	}

	/**
	 * Same shape as createImageMenu, with an EmojiForwardAction for the emoji record.
	 */
	protected SimpleTextAdapter createEmojiMenu(final EmojiChatEntity record) {
		ArrayList list = new ArrayList();
		list.add(new NamedCallback(context.getResources().getString(
				R.string.forward), new EmojiForwardAction(this, record)));
		return new SimpleTextAdapter(context, list);
	}

	/**
	 * Sets the emoji image's size and listeners. Unlike the other binds, the stored record itself
	 * is cast to EmojiChatEntity without ChatBuilder, so items of this type must already hold that
	 * subclass. Width and height start as v.z and v.a of an Int4 built from the emoji's size, pass
	 * through ImageHelper.toNormal with 120.0, and become pixels through DeviceInfo.dp2px.
	 */
	private void bindEmojiItem(TextImageViewHolder emoji,
			final ChatRecordItem item) {
		ChatRecordEntity record = item.getRecord();
		emoji.sendTime = record.getLocalId();
		EmojiChatEntity emojiEntity = (EmojiChatEntity) record;
		Int4 v = new Int4(0, 0, emojiEntity.getWidth(),
				emojiEntity.getHeight());
		ImageHelper.toNormal(v, 120.0);
		ViewGroup.LayoutParams lp = emoji.photo.getLayoutParams();
		lp.width = DeviceInfo.dp2px(v.z);
		lp.height = DeviceInfo.dp2px(v.a);
		emoji.photo.setLayoutParams(lp);
		// Gives the emoji image a white background.
		emoji.photo.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		emoji.photo.setOnTouchListener(PressDimmer.getInstance()
				.getImageTouchListener());
		emoji.photo.setOnClickListener(new EmojiPreviewClickListener(this,
				emojiEntity, v));
		emoji.photo
				.setOnLongClickListener(new EmojiLongClickListener(this,
						emojiEntity));
		bindAvatar(emoji.errorIcon, emoji.contentView, record);
	}

	/**
	 * Sets the timestamp header, image source and send status for an emoji row. The same cast rule
	 * as in bindEmojiItem applies.
	 */
	private void bindEmojiState(TextImageViewHolder holder, ChatRecordItem item) {
		holder.sendTime = item.getRecord().getLocalId();
		EmojiChatEntity record = (EmojiChatEntity) item.getRecord();
		if (TimeFormatter.isOverFiveMinutes(record.getCreateUtime(),
				item.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(record
					.getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		// Uses the local emoji file when it exists. Otherwise it loads by image id, with
		// ImageSaveLoadingListener given this holder and that file.
		File file = FtCenterController
				.getInstance()
				.center
				.getFileCenter()
				.getEmojiFile(record.getPackageId(), record.getImageId());
		if (file.exists()) {
			ImageLoader.getInstance().displayImage(
					Scheme.FILE.wrap(file.getPath()), holder.photo, false,
					true, 1, ImageType.SOURCE, 0);
		} else {
			ImageLoader.getInstance()
					.loadImage(
							record.getImageId(),
							Scheme.DRAWABLE.wrap(String
									.valueOf(ImageOptions.defaultImageRes)),
							ImageOptions.getInstance().getEmojiOptions(),
							new ImageSaveLoadingListener(this, holder, file),
							false, false, 1, ImageType.SOURCE, 0);
		}
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				item);
	}

	/**
	 * Builds an incoming emoji row. No bubble container is looked up, so no background is set.
	 * bindEmojiItem runs before bindEmojiState, so the size is set before the image is requested.
	 */
	private View createEmojiOtherView(int position, View convertView,
			ViewGroup parent) {
		TextImageViewHolder holder = null;
		if (convertView == null) {
			holder = new TextImageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_emoji_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.chat_emoji_image);
			convertView.setTag(holder);
		} else {
			holder = (TextImageViewHolder) convertView.getTag();
		}
		bindEmojiItem(holder, (ChatRecordItem) items.get(position));
		bindEmojiState(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Builds an outgoing-side emoji row, the same as the incoming one except for the right-side
	 * layout and no timeText lookup.
	 */
	private View createEmojiSelfView(int position, View convertView,
			ViewGroup parent) {
		TextImageViewHolder holder = null;
		if (convertView == null) {
			holder = new TextImageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_emoji_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.chat_emoji_image);
			convertView.setTag(holder);
		} else {
			holder = (TextImageViewHolder) convertView.getTag();
		}
		bindEmojiItem(holder, (ChatRecordItem) items.get(position));
		bindEmojiState(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Fills a text row: width cap, header, listeners, emojified text, avatar and send status.
	 */
	private void bindTextItem(SystemMessageViewHolder holder,
			final ChatRecordItem recItem) {
		ChatRecordEntity record = recItem.getRecord();
		holder.sendTime = record.getLocalId();
		// The cap uses the same screen formula with ChatController.maxWidth. Example: screenWidth
		// 1080 and maxWidth 500 give 540000 / 750 = 720.
		holder.text.setMaxWidth((int) DeviceInfo.screenWidth
				* ChatController.maxWidth / 750);

		if (TimeFormatter.isOverFiveMinutes(record.getCreateUtime(),
				recItem.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(record
					.getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		holder.container
				.setOnTouchListener(PressDimmer.getInstance()
						.getViewTouchListener());

		final TextView v = holder.text;
		// The long-click listener is given the message TextView, the same kind of argument
		// createTextMenu takes.
		holder.container.setOnLongClickListener(new TextLongClickListener(this,
				v));
		// the emojified text is built once and cached on the item
		if (recItem.getSpannable() == null) {
			// The record must be a TextChatEntity for this cast to succeed.
			String text = ((TextChatEntity) record).getContentText();
			recItem.setSpannable(EmojiManager.getInstance().emojify(text,
					context));
		}
		holder.text.setText(recItem.getSpannable());

		bindAvatar(holder.errorIcon, holder.contentView, record);
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				recItem);
	}

	/**
	 * Fills a recruit-link row. When the content equals the tribe_recruit string, characters 12 to
	 * 19 of it become a LinkClickableSpan. Any other content shows the flock_recruit string, with
	 * characters 10 to 17 as a TextClickableSpan. The offsets are fixed, so those strings must be
	 * at least 20 and 18 characters long, or setSpan throws IndexOutOfBoundsException.
	 */
	private void bindLinkText(SystemMessageViewHolder holder,
			final ChatRecordItem recItem) {
		ChatRecordEntity record = recItem.getRecord();
		holder.sendTime = record.getLocalId();
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		// equals is called on the record's content, so that content must not be null.
		if (record.getContent().equals(
				context.getResources().getString(R.string.tribe_recruit))) {
			SpannableString ss = new SpannableString(context.getResources()
					.getString(R.string.tribe_recruit));
			ss.setSpan(new LinkClickableSpan(this, record), 12, 20,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.text.setText(ss);
			holder.text.setOnClickListener(new ChatRecordClickListener(this,
					record));
		} else {
			SpannableString ss = new SpannableString(context.getResources()
					.getString(R.string.flock_recruit));
			ss.setSpan(new TextClickableSpan(this, record), 10, 18,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.text.setText(ss);
			holder.text.setOnClickListener(new ChatRecordTapListener(this,
					record));
		}
		// LinkMovementMethod is what lets a ClickableSpan receive taps; without it, only the
		// whole-view click listener fires.
		holder.text.setMovementMethod(LinkMovementMethod.getInstance());
		if (TimeFormatter.isOverFiveMinutes(record.getCreateUtime(),
				recItem.getTimestamp())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(TimeFormatter.formatTimestamp(record
					.getCreateUtime()));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}
		bindAvatar(holder.errorIcon, holder.contentView, record);
		bindSendStatus(holder.timeText, holder.progressBar, holder.statusIcon,
				recItem);
	}

	/**
	 * Opens PersonTribeActivity for the contact found by the record's object id, passed as the
	 * "contact" extra. When no contact is found, nothing starts.
	 */
	protected void openTribe(ChatRecordEntity entity) {
		Intent intent = new Intent(context, PersonTribeActivity.class);
		ContactEntity contact = FtCenterController
				.getInstance()
				.center
				.getDbCenter()
				.contactDb()
				.searchContact(entity.getObjectId());
		if (contact != null) {
			intent.putExtra("contact", contact);
			context.startActivity(intent);
		}
	}

	/**
	 * Opens PersonInformationActivity with a "contact" extra. Content type 9 looks the contact up
	 * by object id; every other type looks it up by sender uid. The activity starts even when the
	 * lookup returns null, with a null extra.
	 */
	protected void openPersonInfo(ChatRecordEntity record) {
		Intent intent = new Intent(context, PersonInformationActivity.class);
		if (9 == record.getContentType()) {
			ContactEntity contact = FtCenterController
					.getInstance()
					.center
					.getDbCenter()
					.contactDb()
					.searchContact(record.getObjectId());
			intent.putExtra("contact", contact);
		} else {
			ContactEntity contact = FtCenterController
					.getInstance()
					.center
					.getDbCenter()
					.contactDb()
					.searchContact(record.getFromUid());
			intent.putExtra("contact", contact);
		}

		context.startActivity(intent);
	}

	/**
	 * Builds a two-entry menu: copy with CopyTextMenuAction and forward with
	 * ForwardTextMenuAction, both given the TextView.
	 */
	SimpleTextAdapter createTextMenu(final TextView textView) {
		ArrayList list = new ArrayList();
		list.add(new NamedCallback(context.getResources().getString(
				R.string.copy), new CopyTextMenuAction(this, textView)));
		list.add(new NamedCallback(context.getResources().getString(
				R.string.forward), new ForwardTextMenuAction(this, textView)));
		return new SimpleTextAdapter(context, list);
	}

	/**
	 * Builds an incoming text row with white text on recongize_bg_other.
	 */
	private View createTextOtherView(int position, View convertView,
			ViewGroup parent) {
		SystemMessageViewHolder holder = null;
		if (convertView == null) {
			holder = new SystemMessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_text_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.text = (TextView) convertView
					.findViewById(R.id.chat_textChatText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.chat_textView);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			convertView.setTag(holder);
		} else {
			holder = (SystemMessageViewHolder) convertView.getTag();
		}
		holder.text.setTextColor(context.getResources()
				.getColor(R.color.white));
		holder.container.setBackgroundResource(R.drawable.recongize_bg_other);
		bindTextItem(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Builds an outgoing-side text row: white text on recongize_bg when isOutgoing, otherwise
	 * nearby_title text on recongize_bg_white. timeText is not looked up.
	 */
	private View createTextSelfView(int position, View convertView,
			ViewGroup parent) {
		SystemMessageViewHolder holder = null;
		if (convertView == null) {
			holder = new SystemMessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_text_right_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.text = (TextView) convertView
					.findViewById(R.id.chat_textChatText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.chat_textView);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			convertView.setTag(holder);
		} else {
			holder = (SystemMessageViewHolder) convertView.getTag();
		}
		boolean selfGroup = ((ChatRecordItem) items.get(position))
				.isOutgoing();
		if (selfGroup) {
			holder.text.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.container.setBackgroundResource(R.drawable.recongize_bg);
		} else {
			holder.text.setTextColor(context.getResources().getColor(
					R.color.nearby_title));
			holder.container
					.setBackgroundResource(R.drawable.recongize_bg_white);
		}

		bindTextItem(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Reuses the incoming text layout and holder for MSG_TYPE_LOCATION_ANY rows, but fills them
	 * through bindLinkText instead of bindTextItem.
	 */
	private View createTimeNoticeView(int position, View convertView,
			ViewGroup parent) {
		SystemMessageViewHolder holder = null;
		if (convertView == null) {
			holder = new SystemMessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_text_left_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.text = (TextView) convertView
					.findViewById(R.id.chat_textChatText);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_timeText);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_status);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.chat_select_Button);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.chat_textView);
			holder.contentView = convertView
					.findViewById(R.id.chat_select_ConentView);
			convertView.setTag(holder);
		} else {
			holder = (SystemMessageViewHolder) convertView.getTag();
		}
		bindLinkText(holder, (ChatRecordItem) items.get(position));
		return convertView;
	}

	/**
	 * Builds a header row from component_chat_time_view, where chat_nameText becomes timeText and
	 * chat_infoTextView becomes dateText. The text depends on the content type: 11 to 13 show the
	 * record's own content, 14 the apply string, and anything else data_error.
	 */
	private View createSystemNoticeView(int position, View convertView,
			ViewGroup parent) {
		TimeHeaderViewHolder holder = null;
		if (convertView == null) {
			holder = new TimeHeaderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.component_chat_time_view, null);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_nameText);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.chat_infoTextView);
			convertView.setTag(holder);
		} else {
			holder = (TimeHeaderViewHolder) convertView.getTag();
		}
		ChatRecordEntity record = ((ChatRecordItem) items.get(position))
				.getRecord();
		holder.time = record.getLocalId();
		switch (record.getContentType()) {
		case 11:
		case 12:
		case 13:
			bindNoticeItem(record.getContent(), holder,
					(ChatRecordItem) items.get(position));
			break;
		case 14:
			bindNoticeItem(context.getResources().getString(R.string.apply),
					holder, (ChatRecordItem) items.get(position));
			break;
		case 81:
			// Content type 81 hides both views and skips bindNoticeItem; a later non-81 bind makes
			// dateText visible again.
			holder.timeText.setVisibility(View.GONE);
			holder.dateText.setVisibility(View.GONE);
			break;
		default:
			bindNoticeItem(
					context.getResources().getString(R.string.data_error),
					holder, (ChatRecordItem) items.get(position));
			break;
		}
		return convertView;
	}

	/**
	 * Puts an avatar into head and decides whether contentView shows. Content type 9 takes the
	 * contact from the database by object id and loads its head photo through loadImage4, with
	 * avatar_safe_head as fallback. Other records branch on getPhotoPackageId(), as described at
	 * each branch.
	 */
	private void bindAvatar(final ImageView head,
			final View contentView, ChatRecordEntity record) {
		DisplayImageOptions displayOptions = ImageOptions.getInstance()
				.getAvatarOptions();
		long headPhoto = record.getPhotoId();
		if (record.getContentType() == 9) {
			ContactEntity entity = FtCenterController
					.getInstance()
					.center
					.getDbCenter()
					.contactDb()
					.searchContact(
							record.getObjectId());
			// A missing contact falls back to head photo 0.
			headPhoto = entity == null ? 0 : entity.getHeadPhoto();
			HR sampleRect = new HR();
			File sampleFile = FtCenterController.getInstance().center
					.getFileCenter()
					.getSamplePhotoFile(headPhoto, sampleRect);
			File middleFile = FtCenterController
					.getInstance()
					.center
					.getFileCenter()
					.getPhotoFile(headPhoto, ImageType.MIDDLE);
			ImageUtils.loadImage4(headPhoto, sampleRect,
					middleFile, sampleFile, head, userTag,
					R.drawable.avatar_safe_head, 0);
		} else {
			// Package 4 looks up a Notice by photo id and shows its URL when found; a missing
			// Notice leaves head's previous image. contentView hides either way.
			if (record.getPhotoPackageId() == 4) {
				Notice notice = EmojiPanelFactory.getInstance().getItem(
						record.getPhotoId());
				if (notice != null) {
					ImageLoader.getInstance().displayImage(notice.getUrl(),
							head, displayOptions, false, true, 0,
							ImageType.MIDDLE, 0);
				}
				contentView.setVisibility(View.GONE);
			} else if (record.getPhotoPackageId() == 3) {
				if (headPhoto == 1) {
					ImageLoader.getInstance().displayImage(
							Scheme.DRAWABLE
									.wrap(String
											.valueOf(R.drawable.memory_door_head_icon)),
							head, displayOptions, false, true, 0,
							ImageType.MIDDLE, 0);
				} else if (headPhoto == 0) {
					ImageLoader.getInstance()
							.displayImage(
									Scheme.DRAWABLE.wrap(String
											.valueOf(R.drawable.avatar_safe_head)),
									head, displayOptions,
									false, true, 0,
									ImageType.MIDDLE, 0);
				} else {
					HR sampleRect = new HR();
					final File sampleFile = FtCenterController
							.getInstance()
							.center
							.getFileCenter()
							.getSamplePhotoFile(headPhoto, sampleRect);
					final File middleFile = FtCenterController
							.getInstance()
							.center
							.getFileCenter()
							.getPhotoFile(headPhoto, ImageType.MIDDLE);
					if (sampleFile.exists()) {
						ImageLoader.getInstance().displayImage(
								Scheme.FILE.wrap(sampleFile.getAbsolutePath()),
								head, false, true, 0, ImageType.MIDDLE, 0);
					} else {
						ImageLoader
								.getInstance()
								.displayImage(
										headPhoto,
										Scheme.DRAWABLE.wrap(String
												.valueOf(R.drawable.avatar_safe_head)),
										new ImageViewAware(head),
										displayOptions,
										new MiddleImageLoadingListener(this,
												head, middleFile), false,
										false, 0, ImageType.MIDDLE, 0);
					}
					contentView.setVisibility(View.VISIBLE);
				}
			} else {
				// Any other package: photo 0 shows avatar_safe_head with contentView visible. A
				// nonzero photo is looked up through getEmojiFile with package 2. It is shown from
				// that file when present, otherwise loaded by id with MiddleImageLoadingListener
				// given the same file, and contentView is hidden.
				if (headPhoto == 0) {
					contentView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							Scheme.DRAWABLE
									.wrap(String
											.valueOf(R.drawable.avatar_safe_head)),
							head, displayOptions, false, true, 0,
							ImageType.MIDDLE, 0);
				} else {
					contentView.setVisibility(View.GONE);
					File emoji = FtCenterController.getInstance().center
							.getFileCenter().getEmojiFile(2, headPhoto);
					if (emoji.exists()) {
						ImageLoader.getInstance().displayImage(
								Scheme.FILE.wrap(emoji.getAbsolutePath()),
								head, displayOptions, false, true, 0,
								ImageType.MIDDLE, 0);
					} else {
						ImageLoader
								.getInstance()
								.displayImage(
										headPhoto,
										Scheme.DRAWABLE.wrap(String
												.valueOf(R.drawable.avatar_safe_head)),
										new ImageViewAware(head),
										displayOptions,
										new MiddleImageLoadingListener(this,
												head, emoji), false, false, 0,
										ImageType.MIDDLE, 1);
					}
				}
			}
		}
		// A new GestureDetector wrapping MediaGestureListener for this record is made at every
		// bind and handed to ChatTouchListener, so touches on head are judged against the row's
		// current record. setOnClickListener also marks head clickable.
		GestureDetector mGestureDetector = new GestureDetector(context,
				new MediaGestureListener(this, record));
		head.setOnTouchListener(new ChatTouchListener(this, record,
				mGestureDetector));
		head.setOnClickListener(new NoopClickListener(this));
	}

	/**
	 * Shows the sender nickname and the send indicators. The name part runs only when a name view
	 * exists. It shows a name only when showSenderName is on, the content type is not 9 and
	 * getIsMy() is 0; every other case hides the view.
	 */
	private void bindSendStatus(TextView nameText, ProgressBar progressBar,
			ImageView statusView, ChatRecordItem item) {
		ChatRecordEntity record = item.getRecord();
		if (nameText != null) {
			if (showSenderName
					&& record.getContentType() != 9
					&& record.getIsMy() == 0) {
				nameText.setVisibility(View.VISIBLE);
				// The nickname is cached on the item after the first successful contact lookup.
				// When the contact is missing, the view shows an empty string and nothing is
				// cached, so the next bind looks again.
				if (item.getText() == null) {
					ContactEntity contact = FtCenterController
							.getInstance()
							.center
							.getDbCenter()
							.contactDb()
							.searchContact(record.getFromUid());
					if (contact != null) {
						item.setText(contact.getNickname());
						nameText.setText(item.getText());
					} else {
						nameText.setText("");
					}
				} else {
					nameText.setText(item.getText());
				}
			} else {
				nameText.setVisibility(View.GONE);
			}
		}
		// Status 1 hides both indicators, 0 shows only the progress bar, and -1 shows only
		// statusView, with a ComponentClickListener for this item and record. Any other value
		// changes neither view, so both keep what the previous bind of a recycled row left.
		switch (record.getStatus()) {
		case 1:
			progressBar.setVisibility(View.GONE);
			statusView.setVisibility(View.GONE);
			break;
		case 0:
			progressBar.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			break;
		case -1:
			progressBar.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			statusView.setOnClickListener(new ComponentClickListener(this,
					item, record));
			break;
		default:
			break;
		}
	}
}
