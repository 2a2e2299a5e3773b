/*
 * Renders a list of mail notifications. Each row shows the sender's name and avatar, a time, a
 * topic preview (image thumbnail, title or quoted text) and a body line whose wording depends on
 * mail status and type. Rows reuse MailViewHolder through the view tag, so every bind resets each
 * view's visibility, size, color and boldness rather than relying on defaults. Contact names and
 * photos come from the controller's contact database, and content is parsed as an image post only
 * when its type is 2. addItem, addItems and clear change the list without notifying observers
 * themselves.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ft.bean.file.ImageBean;
import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.PostBean;
import ft.bean.tribe.content.ImagePost;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.MailEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.item.MailWrapper;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.unit.HR;

public class MailListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds the rows in display order; the constructor copies the passed list, so later changes to
	 * the caller's list do not show here.
	 */
	private ArrayList<MailWrapper> items=new ArrayList<MailWrapper>();
    /**
     * Holds the application's temp cache path, which is passed to the avatar loader for every row.
     */
    private String userId;
	public MailListAdapter(Context context, ArrayList<MailWrapper> mailWrappers) {
		super();
		this.context = context;
		userId=((MyApplication) context.getApplicationContext()).getTempCachePath();
		items.addAll(mailWrappers);
	}

	public void addItem(MailWrapper mailWrapper) {
		this.items.add(mailWrapper);
	}

	public void addItems(ArrayList<MailWrapper> mailWrappers) {
		this.items.addAll(mailWrappers);
	}

	public void clear() {
		this.items.clear();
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
		// Row ids are just positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MailViewHolder holder;
		// A new row is inflated only when no recycled view is offered; the holder is stored as the
		// view's tag so later binds skip the findViewById calls.
		if (convertView==null) {
			holder=new MailViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.message_list_item_, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.name);
			holder.contentView=(TextView) convertView.findViewById(R.id.message);
			holder.avatarView=(CircleImageView) convertView.findViewById(R.id.head_photo);
			holder.thumbnail=(ImageView) convertView.findViewById(R.id.thumbnail);
			holder.titleView=(TextView) convertView.findViewById(R.id.title);
			holder.timeView=(TextView) convertView.findViewById(R.id.time);
			holder.titleView.setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		}
		else {
			holder=(MailViewHolder) convertView.getTag();
		}
		MailEntity entity=items.get(position).getMail();
		ContactEntity contactEntity = FtCenterController
				.getInstance().center.getDbCenter().contactDb()
				.searchContact(entity.getUid());
		String name=ImageUtils.getDisplayName(contactEntity);
		holder.nameView.setText(name);
		// The create time is divided by 1000 before formatting, e.g. 1500000000123 becomes
		// 1500000000.
		holder.timeView.setText(TimeFormatter.formatDateTime(context,(entity.getCreateTime())/1000));
		// The topic preview is parsed from the topic content; null means the type is not 2 or the
		// JSON was rejected.
		ImagePost post=parseImagePost(entity.getTopicContentType(), entity.getTopicContent());
		if (post!=null) {
			// A post with at least one image shows the first image's thumbnail and hides the
			// title; the image file name is derived from the mail's file name with index 0.
			if (post.getList().size()>0 ) {
				holder.titleView.setVisibility(View.INVISIBLE);
				holder.thumbnail.setVisibility(View.VISIBLE);
				SimpleImageBean simpleImageBean=(SimpleImageBean) post.getList().get(0);
				String fileName = FtCenterController.getInstance().center
						.getFileCenter().getTribeImageName(entity.getFileName(), 0);
				HR imageRect = new HR();
				File sampleFile = FtCenterController.getInstance().center
						.getFileCenter().getSampleTribeImageFile(fileName, imageRect);
				File imageFile = FtCenterController.getInstance().center
						.getFileCenter()
						.getTribeImageFile(fileName,ImageBean.ImageType.MIDDLE);
				ImageUtils.loadImage4(simpleImageBean.getImageId(), imageRect, imageFile, sampleFile, holder.thumbnail, fileName, R.drawable.icon_pic_loading_app,0);
			}
			else {
				// Without images, a non-empty topic title wins and is shown at 12sp in fake bold;
				// otherwise the post text is read as JSON and its "content" field is shown at 10sp
				// with emoji.
				if (entity.getTopicTitle()!=null && !entity.getTopicTitle().isEmpty()) {
					holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					holder.titleView.setVisibility(View.VISIBLE);
					holder.thumbnail.setVisibility(View.INVISIBLE);
					holder.titleView.getPaint().setFakeBoldText(true);
					holder.titleView.setText(entity.getTopicTitle());
				}
				else if(post.getText()!=null && !post.getText().isEmpty()){
					holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					holder.titleView.getPaint().setFakeBoldText(false);
					holder.titleView.setVisibility(View.VISIBLE);
					holder.thumbnail.setVisibility(View.INVISIBLE);
					try {
						JSONObject json=new JSONObject(post.getText()); 
						String text=json.getString("content");
						SpannableString subContent=EmojiManager.getInstance()
								.emojify(text,
										context);
						holder.titleView.setText(subContent);
					} catch (JSONException e) {
						e.printStackTrace();
						holder.titleView.setText("");
					}
				}
				else {
					// With neither a title nor text, the title view stays visible but empty,
					// keeping its place in the layout.
					holder.titleView.setVisibility(View.VISIBLE);
					holder.titleView.setText("");
					holder.thumbnail.setVisibility(View.INVISIBLE);
				}
			}
		}
		else {
			// Non-image topics follow the same title-or-empty rule, with no quoted-text fallback.
			if (entity.getTopicTitle()!=null && !entity.getTopicTitle().isEmpty()) {
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				holder.titleView.setVisibility(View.VISIBLE);
				holder.thumbnail.setVisibility(View.INVISIBLE);
				holder.titleView.getPaint().setFakeBoldText(true);
				holder.titleView.setText(entity.getTopicTitle());
			}
			else {
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText("");
				holder.thumbnail.setVisibility(View.INVISIBLE);
			}
		}
		// Status -2 renders the body as a grey tip on the tip background; only mail types 1, 2 and
		// 11 (invitation string) and 12, 21 and 22 (view plugin string) get text, and other types
		// leave it empty.
		if (entity.getMailStatus() == -2) {
			holder.contentView.setText("");
			holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.contentView.setTextColor(context.getResources().getColor(
					R.color.font_tip_gary));
			holder.contentView.setBackgroundResource(R.drawable.item_tip);
			holder.contentView.getPaint().setFakeBoldText(false);
			switch (entity.getMailType()) {
			case 1:
			case 2:
			case 11: {
				holder.contentView.setText(context.getResources().getString(
						R.string.invitation));
			}
				break;
			case 12:
			case 21:
			case 22: {
				holder.contentView.setText(context.getResources().getString(
						R.string.view_plugin));
			}
				break;
			default:
				break;
			}
		} else {
			// post is reused here for the mail's own content, parsed the same way, replacing the
			// topic post parsed above.
			post=parseImagePost(entity.getContentType(), entity.getContent());
			// Text, size, color, background and boldness are reset first because the row may
			// previously have been bound to a tip-style mail.
			holder.contentView.setText("");
			holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			holder.contentView.setTextColor(context.getResources().getColor(
					R.color.font_deep_gary));
			holder.contentView.setBackgroundResource(R.color.message_list_back_);
			holder.contentView.getPaint().setFakeBoldText(false);
			switch (entity.getMailType()) {

			// Type -2 shows the notice prefix, a space, then the content, with only the prefix
			// colored brown; a 4-character prefix gets a span over 0..4.
			case -2: {
				String prefix = context.getResources().getString(
						R.string.notice_tip);
				String content;
				// Content is resolved the same way in cases 21 and 22: without an image post, use
				// the "text" of the raw JSON; with an image post that has no images, use its text;
				// otherwise append the apposition notice string to the text.
				if(post==null){
					content = textOf(entity.getContent());
				}
				else if(post.getList()==null || post.getList().size()==0){
					content = post.getText();
				}
				else{
					content=post.getText()+context.getResources().getString(R.string.apposition_notice_);
				}
				SpannableString text = EmojiManager.getInstance().emojify(prefix+" "+ content,
						context);
				ForegroundColorSpan brownFCS = new ForegroundColorSpan(context
						.getResources().getColor(R.color.font_highlight_brown));
				text.setSpan(brownFCS, 0, prefix.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(text);
			}
				break;
			// Types 1, 2, 11 and 31 each show one fixed string in bold, darker text instead of the
			// mail's content.
			case 1: {
				holder.contentView.setText(context.getResources().getString(
						R.string.invit_you_join));
				holder.contentView.setTextColor(context.getResources().getColor(
						R.color.font_black_gary));
				holder.contentView.getPaint().setFakeBoldText(true);
			}
				break;
			case 2: {
				holder.contentView.setText(context.getResources().getString(
						R.string.confirm_friend));
				holder.contentView.setTextColor(context.getResources().getColor(
						R.color.font_black_gary));
				holder.contentView.getPaint().setFakeBoldText(true);
			}
				break;
			case 11: {
				holder.contentView.setText("@"
						+ context.getResources().getString(R.string.me));
				holder.contentView.setTextColor(context.getResources().getColor(
						R.color.font_black_gary));
				holder.contentView.getPaint().setFakeBoldText(true);
			}
				break;
			case 21: {
				List<Long> tos = PostBean.longStrToList(entity
						.getRelateUidArray());
				// Only the first related uid is named; if it is the current user's own uid, the
				// "myself" string is used without a contact lookup. An empty list sets nothing
				// here.
				if (tos.size() != 0) {
					long uid = tos.get(0);
					String toName = context.getResources().getString(
							R.string.myself);
					if (uid != FtCenterController.getInstance().getTokenBean()
							.getUid()) {
						ContactEntity contacEntity = FtCenterController
								.getInstance().center.getDbCenter().contactDb()
								.searchContact(uid);
						toName = ImageUtils.getDisplayName(contacEntity);
					}
					String prefix = context.getResources().getString(
							R.string.ft_reply);
					String content;
					if(post==null){
						content = textOf(entity.getContent());
					}
					else if(post.getList()==null || post.getList().size()==0){
						content = post.getText();
					}
					else{
						content=post.getText()+context.getResources().getString(R.string.apposition_notice_);
					}
					SpannableString text = EmojiManager.getInstance().emojify(prefix
							+ toName + ": " + content,
							context);
					ForegroundColorSpan brownFCS = new ForegroundColorSpan(context
							.getResources().getColor(R.color.font_black_gary));
					// The span colors only the name after the reply prefix: a 2-character prefix
					// and the name "Ann" give a span from 2 to 5.
					int checkStart = prefix.length();
					text.setSpan(brownFCS, checkStart, toName.length()
							+ checkStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.contentView.setText(text);
				}
			}
				// falls through: the text built for case 22 replaces the one set above
			case 22: {
				String prefix = context.getResources().getString(
						R.string.ft_reply);
				String content;
				if(post==null){
					content = textOf(entity.getContent());
				}
				else if(post.getList()==null || post.getList().size()==0){
					content = post.getText();
				}
				else{
					content=post.getText()+context.getResources().getString(R.string.apposition_notice_);
				}
				SpannableString text;
				// With no related uids, an empty list, or a first uid equal to the current user's,
				// the reply reads the prefix plus a fixed one-character name, colored by a span
				// one character long.
				String relateUids = entity.getRelateUidArray();
				if (relateUids == null) {
					text = EmojiManager.getInstance().emojify(prefix + "\u4f60: "
							+ content,
							context);
					ForegroundColorSpan brownFCS = new ForegroundColorSpan(context
							.getResources().getColor(R.color.font_black_gary));
					text.setSpan(brownFCS, prefix.length(), 1 + prefix.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.contentView.setText(text);
				} else {
					List<Long> tos = PostBean.longStrToList(relateUids);
					if (tos.size() > 0) {
						long uid = tos.get(0);
						if (uid == FtCenterController.getInstance().getTokenBean()
								.getUid()) {
							text = EmojiManager.getInstance().emojify(prefix
									+ "\u4f60: " + content,
									context);
							ForegroundColorSpan brownFCS = new ForegroundColorSpan(
									context.getResources().getColor(
											R.color.font_black_gary));
							text.setSpan(brownFCS, prefix.length(),
									1 + prefix.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(text);
						} else {
							// A reply to another user names the contact found for the first
							// related uid.
							ContactEntity contacEntity = FtCenterController
									.getInstance().center.getDbCenter().contactDb()
									.searchContact(uid);
							String toName = ImageUtils
									.getDisplayName(contacEntity);
							text = EmojiManager.getInstance().emojify(prefix
									+ toName + ": " + content,
									context);
							ForegroundColorSpan brownFCS = new ForegroundColorSpan(
									context.getResources().getColor(
											R.color.font_black_gary));
							int checkStart = prefix.length();
							text.setSpan(brownFCS, checkStart,
									toName.length() + checkStart,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(text);
						}
					} else {
						text = EmojiManager.getInstance().emojify(prefix
								+ "\u4f60: " + content,
								context);
						ForegroundColorSpan brownFCS = new ForegroundColorSpan(
								context.getResources().getColor(
										R.color.font_black_gary));
						text.setSpan(brownFCS, prefix.length(),
								1 + prefix.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.contentView.setText(text);
					}
				}
			}
				break;
			case 31: {
				holder.contentView.setText(context.getResources().getString(
						R.string.assign_task_tip));
				holder.contentView.setTextColor(context.getResources().getColor(
						R.color.font_black_gary));
				holder.contentView.getPaint().setFakeBoldText(true);
			}
				break;
			// Other types leave the body empty, since its text was cleared above.
			default:
				break;
			}
		}
		// The avatar is loaded last for every row from the sender's head photo, passing both the
		// sample file and the middle-size file to loadImage4; contactEntity is the same lookup
		// that supplied the name.
		HR imageRect = new HR();
		File sampleFile = FtCenterController.getInstance().center
				.getFileCenter().getSamplePhotoFile(contactEntity.getHeadPhoto(), imageRect);
		File imageFile = FtCenterController.getInstance().center
				.getFileCenter().getPhotoFile(contactEntity.getHeadPhoto(),ImageBean.ImageType.MIDDLE);
		ImageUtils.loadImage4(contactEntity.getHeadPhoto(), imageRect, imageFile, sampleFile, holder.avatarView, userId, ImageOptions.avatarPlaceholder,0);
		return convertView;
	}
	
	/** The "text" of a content JSON that is not an image post; content that is not JSON is shown as it is. */
	private String textOf(String value){
		try {
			return new JSONObject(value).optString("text", "");
		} catch (JSONException e) {
			return value;
		}
	}

	private ImagePost parseImagePost(int type, String value){
		// Only type 2 is treated as an image post; other types, and JSON that ImagePost rejects,
		// both give null, which callers handle as plain content.
		ImagePost post=null;
		if (type==2) {
			try {
				post=new ImagePost(value);
			} catch (JSONException e) {
				post=null;
			}
		}
		return post;
	}

}
