/*
 * Builds one chat record row: the record is converted through ChatBuilder, the row layout is
 * inflated once in the constructor, and render fills the sender name, text, relative time and
 * avatar. The avatar is read from a local file when that file exists; otherwise it is requested
 * through the image loader with an AvatarSaveListener, which shows the result and saves it to that
 * file.
 */
package dalnemex.android.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import ft.bean.file.ImageBean.ImageType;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.content.TextChatEntity;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.TimeFormatter;

public class ChatRecordView {
	private ChatRecordEntity record;
	private View rootView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	/**
	 * Package-private so AvatarSaveListener can set the bitmap and reach the application context.
	 */
	CircleImageView avatar;
	Context context;

	public ChatRecordView(Context context, ChatRecordEntity chatRecordEntity) {
		this.context = context;
		this.record = ChatBuilder.build(chatRecordEntity);
		initViews();
	}

	protected void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.chat_record_item, null);
		avatar = (CircleImageView) rootView.findViewById(R.id.iv_chat_record_item_avatar);
		nameView = (TextView) rootView.findViewById(R.id.tv_chat_record_item_name);
		timeView = (TextView) rootView.findViewById(R.id.tv_chat_record_item_time);
		contentView = (TextView) rootView.findViewById(R.id.tv_chat_record_item_content);
	}

	public View render() {
		long uid = record.getFromUid();
		ContactEntity contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(uid);
		String name = ImageUtils.getDisplayName(contact);
		// The cast requires a text chat record; any other record type built in the constructor
		// throws here.
		String content = ((TextChatEntity) record).getContentText();
		nameView.setText(name);
		contentView.setText(content);
		timeView.setText(TimeFormatter.formatRelativeTime(context, record.getCreateUtime()));
		File avatarFile = FtCenterController.getInstance().center.getFileCenter()
				.getEmojiFile(2L, record.getPhotoId());
		// A saved file is displayed straight from disk, with no request and no copy step.
		if (avatarFile.exists()) {
			ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(avatarFile.getAbsolutePath()), avatar,
					false, false, 0, ImageType.MIDDLE, 0);
		} else {
			// load from the network, the listener copies the cached image to avatarFile
			ImageLoader.getInstance().loadImage(record.getPhotoId(),
					Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.defaultImageRes)),
					ImageOptions.getInstance().getDisplayOptions(), new AvatarSaveListener(this, avatarFile), false, false, 0,
					ImageType.MIDDLE, 1);
		}
		// Each call refills and returns the same inflated view.
		return rootView;
	}

	public ChatRecordEntity getRecord() {
		return record;
	}
}
