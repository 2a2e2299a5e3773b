/*
 * Shows a single emoji image from a local file and lets the user add it to the emoji table. The
 * picture loads only once a session token exists: either directly from onCreate, or when a
 * SESSION_READY notification arrives. The activity listens for that notification until it is
 * destroyed. uploadEmoji5 checks the local emoji table before starting an upload task, whose
 * outcome goes to UploadEmojiTaskCallback.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;

import java.util.ArrayList;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SingleActionDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ToastHelper;

public class ShowEmojiActivity extends BaseActivity implements
		NotificationListener {

	@SuppressWarnings("unused")
	private final String TAG = "ShowEmojiActivity";
	private ArrayList rightMenuItems = new ArrayList();
	private ImageView emojiImage;
	SingleActionDialog dialog;
	SquareDialog loadingDialog;
	private String path = null;
	/**
	 * Stays 0 until initView reads the "imageId" extra; a missing extra gives -1, and uploadEmoji5
	 * then does nothing.
	 */
	private long imageId = 0;

	Handler handler = new ShowEmojiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_show_emoji, this);
		initTitle();
		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		} else {
			registerObserver();
		}
	}

	private void registerObserver() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.SESSION_READY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.SESSION_READY);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setLeftClick(new ShowEmojiBackClickListener(this));
		rightMenuItems.add(new MenuItem("more", R.color.titlebar_button_text_color, 1,
				R.drawable.single_setting_more));
		titlebar_title.setRighClick(rightMenuItems);
		titlebar_title.setOnRightListener(new ShowEmojiDialogListener(this));
	}

	/**
	 * The loading dialog is built once and reused, and it is dismissed here only on the
	 * already-added branch.
	 */
	final void uploadEmoji5() {
		if (imageId != -1) {
			if (loadingDialog == null) {
				loadingDialog = new SquareDialog(this,
						R.style.loading_holo_light);
			}
			loadingDialog.show();
			//上传表情必须先判断是否已添加
			if (FtCenterController.getInstance().center.getDbCenter()
					.emojiDb().searchEmojisPId(1L).containsKey(imageId)) {
				loadingDialog.dismiss();
				new ToastHelper(getApplicationContext(), getResources()
						.getString(R.string.ft_in_expression_pack)).show();
			} else {
				FtCenterController.getInstance().center
						.getTaskCenter()
						.chat()
						.uploadEmoji(null, imageId, 1, 0,
								null, new UploadEmojiTaskCallback(this));
			}
		}
	}

	@Override
	protected void initView() {
		emojiImage = (ImageView) findViewById(R.id.image);
		Intent intent = this.getIntent();
		path = intent.getStringExtra("path");
		imageId = intent.getLongExtra("imageId", -1);
		int width = intent.getIntExtra("width", 0);
		int heigh = intent.getIntExtra("heigh", 0);
		// Both the width and "heigh" extras must be non-zero to override the layout size; if
		// either is missing, the layout's own size is kept.
		if (width != 0 && heigh != 0) {
			ViewGroup.LayoutParams para = emojiImage.getLayoutParams();
			para.width = width;
			para.height = heigh;
			emojiImage.setLayoutParams(para);
		}
		// The path is wrapped as a file-scheme URI so the image loader reads it from local
		// storage.
		ImageLoader.getInstance().displayImage(
				ImageDownloader.Scheme.FILE.wrap(path), emojiImage,
				false, true, 2, ImageBean.ImageType.MIDDLE,
				0);
	}

	@Override
	public void didReceivedNotification(int event, Object... args) {
		if (event == NotificationCenter.SESSION_READY) {
			initView();
		}
	}
}
