/*
 * Builds and fills the header of a tribe post: author avatar, name, time, rich text, a link line
 * with clickable user mentions, one image or an image grid, and a summary of who praised the post.
 * The constructor only stores data and inflates the layout; getView binds the data each time it is
 * called and returns the root view. The package's listener classes hold this object and read its
 * package-private fields directly, so those fields are state shared with them. Image loading,
 * contact lookups and clicks all end in calls back into showBitmap, openContact or the handler.
 */
package dalnemex.android.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.PraiseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.adapter.SimpleTextAdapter;
import dalnemex.android.adapter.TribeImageAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.MyGridView;
import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.model.NamedCallback;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.MyStyleSpan;
import dalnemex.android.tool.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.unit.HR;

public class PostHeaderView {
	Activity activity;
	private TextView timeView, nameView, contentView, tipView;
	/**
	 * Package-private so CopyTextAction can read its text.
	 */
	TextView linkView;
	private TextView praiseView;
	private MyGridView imageGrid;
	private View rootView;
	private CircleImageView avatarView;
	/**
	 * Shown only for a post with exactly one image; filled by showBitmap or by the default
	 * drawable on failure.
	 */
	ImageView singleImage;
	long tribeId, topicId;
	private long timestamp;
	private String name, richText, linksJson;
	/**
	 * Created on the first getView with more than one image and reused afterwards;
	 * GridImageClickListener rebuilds its browse list from it.
	 */
	TribeImageAdapter imageAdapter;
	/**
	 * List of MenuEntry items; a size of exactly 1 selects the single-image layout.
	 */
	ArrayList imageList;
	/**
	 * Receives UserInfoCallback messages; see HeaderHandler.
	 */
	Handler handler = new HeaderHandler(this);
	/**
	 * A value of -1 means there is no contact, and openContact then does nothing.
	 */
	private long contactId = -1l, userId;
	private List praiseList;
	/**
	 * Shown in the praise summary. It is set separately from praiseList and can exceed the number
	 * of names shown, since the summary names only some praisers.
	 */
	int praiseCount = 0;
	/**
	 * Built lazily by LongClickListener and kept for reuse.
	 */
	AdapterDialog popupMenu;
	/**
	 * Temp cache path from MyApplication; CopyImageListener reads it to find the downloaded file.
	 */
	String cacheDir;
	/**
	 * Created lazily by UserSpan and dismissed by HeaderHandler.
	 */
	SquareDialog loadingDialog;
	/**
	 * Static, so the grid sizes are computed once and shared by every header view.
	 */
	private static int imageWidth, gridSpacing, gridPadding;

	public PostHeaderView(Activity activity, long contactId, long timestamp, String name,
			String richText, String linksJson, Long userId,
			ArrayList imageList, List praiseList, long topicId, long tribeId) {
		this.activity = activity;
		this.contactId = contactId;
		this.timestamp = timestamp;
		this.name = name;
		this.richText = richText;
		this.linksJson = linksJson;
		this.userId = userId;
		this.imageList = imageList;
		this.praiseList = praiseList;
		this.topicId = topicId;
		this.tribeId = tribeId;
		// All views are looked up and listeners attached here, before getView binds any data.
		initViews();
	}

	private void initViews() {
		cacheDir = ((MyApplication) activity.getApplication())
				.getTempCachePath();
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.post_header_view, null);
		avatarView = (CircleImageView) rootView.findViewById(R.id.civ_user_icon);
		timeView = (TextView) rootView.findViewById(R.id.tv_time);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		contentView = (TextView) rootView.findViewById(R.id.tv_post_content);
		tipView = (TextView) rootView.findViewById(R.id.tv_tip);
		contentView.getPaint().setFakeBoldText(true);
		linkView = (TextView) rootView.findViewById(R.id.tv_link);
		praiseView = (TextView) rootView.findViewById(R.id.tv_praise);
		imageGrid = (MyGridView) rootView.findViewById(R.id.image_grid);
		singleImage = (ImageView) rootView.findViewById(R.id.iv_pic);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			singleImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			avatarView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		linkView.setOnLongClickListener(new LongClickListener(this));

		// grid of three images: cell width and spacing relative to the padded screen width
		if (imageWidth <= 0 || gridSpacing <= 0 || gridPadding <= 0) {
			imageWidth = (int) (DeviceInfo.screenWidth - activity
					.getResources().getDimensionPixelOffset(R.dimen.paddingL) * 2) * 200 / 686;
			gridSpacing = (int) (DeviceInfo.screenWidth - activity
					.getResources().getDimensionPixelOffset(R.dimen.paddingL) * 2) * 16 / 686;
			gridPadding = (int) (DeviceInfo.screenWidth
					- activity.getResources().getDimensionPixelOffset(
							R.dimen.paddingL) * 2 - imageWidth * 3 - gridSpacing * 2);
		}
		imageGrid.setHorizontalSpacing(gridSpacing);
		imageGrid.setVerticalSpacing(gridSpacing);
		imageGrid.setPadding(0, 0, gridPadding, 0);
		praiseView.setOnClickListener(new PraiseListClickListener(this));
		avatarView.setOnClickListener(new AvatarClickListener(this));
		nameView.setOnClickListener(new NameClickListener(this));
		singleImage.setOnClickListener(new SingleImageClickListener(this));
		imageGrid.setOnItemClickListener(new GridImageClickListener(this));
	}

	/**
	 * Its only entry is Copy, bound to CopyTextAction. LongClickListener calls this once, when it
	 * first builds the popup.
	 */
	final SimpleTextAdapter createMenuAdapter() {
		ArrayList list = new ArrayList();
		list.add(new NamedCallback(
				activity.getResources().getString(R.string.copy),
				new CopyTextAction(this)));
		SimpleTextAdapter adapter = new SimpleTextAdapter(activity, list);
		return adapter;
	}

	/**
	 * A null or empty tip is ignored. Otherwise the tip fills the history_cut format string and
	 * the tip view is made visible; nothing here hides it again.
	 */
	public void showTip(String tip) {
		if (tip == null || tip.isEmpty()) {
			return;
		}
		tipView.setText(String.format(activity.getResources().getString(
				R.string.history_cut), tip));
		tipView.setVisibility(View.VISIBLE);
	}

	/**
	 * Each call rebinds all data and returns the same root view; on later calls the grid adapter
	 * is only told to refresh.
	 */
	public View getView() {
		timeView.setText(TimeFormatter.formatDateTime(activity, timestamp));
		nameView.setText(name);
		if (richText != null && !richText.isEmpty()) {
			contentView.setVisibility(View.VISIBLE);
			SpannableString emotionedContent = EmojiManager.getInstance()
					.emojify(richText, activity);
			contentView.setText(emotionedContent);
		} else {
			contentView.setVisibility(View.GONE);
		}

		// linksJson must hold a content string and a list of mentions. A missing key throws
		// JSONException, which is printed and leaves the link view visible without new text.
		if (linksJson != null && !linksJson.isEmpty()) {
			linkView.setVisibility(View.VISIBLE);
			try {
				JSONObject json = new JSONObject(linksJson);
				String linkContent = json.getString("content");
				// Empty content hides the link line.
				if (!linkContent.isEmpty()) {
					LinkedList<MusicUserInfo> list = MusicUserInfo
							.parseList(json.getString("list"));
					SpannableString emotionedLink = EmojiManager.getInstance()
							.emojify(linkContent, activity);
					for (MusicUserInfo userInfo : list) {
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(
								activity.getResources().getColor(
										R.color.crimson));
						MyStyleSpan boldSpan = new MyStyleSpan(
								android.graphics.Typeface.BOLD);
						ClickableSpan clickableSpan = new UserSpan(this,
								userInfo);
						// Each mention's start and last values are used as character offsets. The
						// clickable, crimson and bold spans all cover the same range, and
						// EXCLUSIVE_EXCLUSIVE keeps them from growing when text is inserted at
						// their edges.
						emotionedLink.setSpan(clickableSpan,
								userInfo.getStartTime(),
								userInfo.getLastTime(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						emotionedLink.setSpan(colorSpan,
								userInfo.getStartTime(),
								userInfo.getLastTime(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						emotionedLink.setSpan(boldSpan,
								userInfo.getStartTime(),
								userInfo.getLastTime(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					linkView.setText(emotionedLink);
					// LinkMovementMethod is what makes the UserSpan regions respond to taps.
					linkView.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					linkView.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			linkView.setVisibility(View.GONE);
		}
		// The avatar uses the user's sample and source photo files and falls back to the default
		// avatar resource.
		HR avatarRect = new HR();
		File avatarFile = FtCenterController.getInstance().center
				.getFileCenter().getSamplePhotoFile(userId, avatarRect);
		File avatarSourceFile = FtCenterController.getInstance().center
				.getFileCenter().getPhotoFile(userId, ImageBean.ImageType.SOURCE);
		ImageUtils.loadImage4(userId, avatarRect, avatarSourceFile, avatarFile,
				avatarView, cacheDir, ImageOptions.defaultAvatarRes, 0);
		refreshPraise();
		// With a null list, neither image view's visibility is changed here.
		if (imageList != null) {
			// Exactly one image uses the sized single view; zero or several use the grid, so an
			// empty list shows an empty grid.
			if (imageList.size() == 1) {
				singleImage.setVisibility(View.VISIBLE);
				imageGrid.setVisibility(View.GONE);
				HR rect = new HR();
				File imageFile = FtCenterController.getInstance().center
						.getFileCenter()
						.getSampleTribeImageFile(((MenuEntry)imageList.get(0)).getTitle(), rect);
				// CopyImageListener copies the downloaded image to this MIDDLE-type file.
				File imageSourceFile = FtCenterController.getInstance().center
						.getFileCenter()
						.getTribeImageFile(((MenuEntry)imageList.get(0)).getTitle(), ImageBean.ImageType.MIDDLE);
				loadImage3(((MenuEntry)imageList.get(0)), rect, imageSourceFile, imageFile,
						ImageOptions.defaultImageRes,
						2);
			} else {
				singleImage.setVisibility(View.GONE);
				imageGrid.setVisibility(View.VISIBLE);
				// Without a positive cell width no adapter is set and the grid stays empty.
				if (imageWidth > 0) {
					if (imageAdapter == null) {
						imageAdapter = new TribeImageAdapter(activity, imageList,
								imageWidth, ImageOptions.getInstance().getDisplayOptions(), false);
						imageGrid.setAdapter(imageAdapter);
					} else {
						imageAdapter.notifyDataSetChanged();
					}
				}
			}
		}
		return rootView;
	}

	/**
	 * Sizes the single view from the entry's stored dimensions before any bitmap arrives. If the
	 * sample file is on disk, it is decoded from there with BitmapLoadListener. Otherwise the
	 * loader gets the entry's end-time value and the default drawable, and CopyImageListener shows
	 * the result and copies the download to imageSourceFile.
	 */
	private void loadImage3(final MenuEntry entry, HR rect, final File imageSourceFile, File file,
			final int defaultImage, final int showLength) {
		adjustImageSize(entry);
		if (file.exists()) {
			ImageLoader.getInstance().loadImage(
					ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()),
					ImageOptions.getInstance().getDisplayOptions(), new BitmapLoadListener(this), false, true,
					showLength, ImageBean.ImageType.SOURCE, 2);
		} else {
			ImageLoader.getInstance().loadImage(
					entry.getEndTime(),
					ImageDownloader.Scheme.DRAWABLE.wrap(String
							.valueOf(defaultImage)),
					ImageOptions.getInstance().getDisplayOptions(),
					new CopyImageListener(this, defaultImage, imageSourceFile),
					false, false, showLength, ImageBean.ImageType.MIDDLE, 0);
		}
	}

	// narrow images are stretched to the cell width, wide ones limited to 0.618 of the screen
	private void adjustImageSize(MenuEntry entry) {
		// The entry's type value is used as the width and its count as the height. Example with
		// imageWidth 300 and screenWidth 1080: 150x200 scales by 2 to 300x400, and 1000x800 scales
		// by 667.44/1000 to 667x533. 500x400 falls between the limits and keeps its size.
		ViewGroup.LayoutParams lp = singleImage.getLayoutParams();
		// Recomputed with the same formula as initViews if it is not positive.
		if (imageWidth <= 0) {
			imageWidth = (int) (DeviceInfo.screenWidth - activity
					.getResources().getDimensionPixelOffset(R.dimen.paddingL) * 2) * 200 / 686;
		}
		if (entry.getType() < imageWidth) {
			float ratio = (float) imageWidth / entry.getType();
			lp.width = imageWidth;
			lp.height = (int) (ratio * entry.getCount());
		} else if (entry.getType() > DeviceInfo.screenWidth * .618) {
			float ratio = (float) (DeviceInfo.screenWidth * .618 / (float) entry.getType());
			lp.width = (int) (DeviceInfo.screenWidth * .618);
			lp.height = (int) (ratio * entry.getCount());
		} else {
			lp.width = entry.getType();
			lp.height = entry.getCount();
		}
		singleImage.setLayoutParams(lp);
	}

	/**
	 * Applies the same two thresholds as adjustImageSize to the real bitmap, keeping the aspect
	 * ratio. A bitmap narrower than imageWidth is scaled up to that width, and one wider than
	 * 0.618 of the screen is scaled down to that limit. Any other bitmap is shown unchanged. Both
	 * image-loader listeners call this.
	 */
	void showBitmap(Bitmap bitmap) {
		if (imageWidth <= 0) {
			imageWidth = (int) (DeviceInfo.screenWidth - activity
					.getResources().getDimensionPixelOffset(R.dimen.paddingL) * 2) * 200 / 686;
		}
		if (bitmap.getWidth() < imageWidth) {
			Matrix matrix = new Matrix();
			float ratio = (float) imageWidth / bitmap.getWidth();
			matrix.postScale(ratio, ratio);
			// createBitmap with a filtering scale matrix returns a new scaled bitmap, which
			// replaces the local reference.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} else if (bitmap.getWidth() > DeviceInfo.screenWidth * .618) {
			Matrix matrix = new Matrix();
			float ratio = (float) (DeviceInfo.screenWidth * .618 / (float) bitmap.getWidth());
			matrix.postScale(ratio, ratio);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		singleImage.setImageBitmap(bitmap);
	}

	/**
	 * Hides the praise line when there are no praises. Otherwise names are joined with 、 until the
	 * text passes 15 characters, the trailing separator is cut, and the praise_count_text_huge
	 * text for praiseCount is appended in a smaller grey style. Example: three 6-character names
	 * give 7, 14, then 21 characters; the loop stops after the third, and trimming leaves 20.
	 */
	private void refreshPraise() {
		if (praiseList == null || praiseList.size() == 0) {
			praiseView.setVisibility(View.GONE);
		} else {
			StringBuffer nameBuffer = new StringBuffer();
			for (int i = 0; i < praiseList.size(); i++) {
				ContactEntity contact = FtCenterController.getInstance()
						.center.getDbCenter().contactDb()
						.searchContact(((PraiseEntity)praiseList.get(i)).getUid());
				// Each name comes from the local contact database, looked up by the praiser's uid.
				nameBuffer.append(ImageUtils.getDisplayName(contact)).append("、");
				if (nameBuffer.length() > 15) {
					break;
				}
			}
			nameBuffer.setLength(nameBuffer.length() - 1);
			// setText replaces any earlier summary, so repeated calls do not stack text before the
			// append.
			praiseView.setText(nameBuffer + " ");
			String str = String.format(activity.getResources().getString(
					R.string.praise_count_text_huge), praiseCount);
			SpannableString appendStr = new SpannableString(str);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(activity
					.getResources().getDimensionPixelOffset(R.dimen.text_size_3));
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity
					.getResources().getColor(R.color.holo_grey));
			appendStr.setSpan(sizeSpan, 0, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			appendStr.setSpan(colorSpan, 0, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			praiseView.append(appendStr);
			if (!praiseView.isShown()) {
				praiseView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Opens the author's profile only when a contact id was given and it is not the signed-in
	 * user's uid. It passes whatever the local database lookup returns, without the server
	 * fallback that UserSpan uses.
	 */
	protected void openContact() {
		if (contactId > -1
				&& contactId != FtCenterController.getInstance()
						.getFtInfo().getUid()) {
			ContactEntity contact = FtCenterController.getInstance()
					.center.getDbCenter().contactDb()
					.searchContact(contactId);
			Intent intent = new Intent(activity, PersonInformationActivity.class);
			intent.putExtra("contact", contact);
			activity.startActivity(intent);
		}
	}

	/**
	 * Only stores the count; it appears on the next refreshPraise, from getView or setPraises.
	 */
	public void setPraiseCount(int count) {
		this.praiseCount = count;
	}

	/**
	 * Replaces both the list and the count and redraws the summary at once.
	 */
	public void setPraises(int praiseCount, List praises) {
		this.praiseList = praises;
		this.praiseCount = praiseCount;
		refreshPraise();
	}

	public List getPraiseList() {
		return praiseList;
	}
}
