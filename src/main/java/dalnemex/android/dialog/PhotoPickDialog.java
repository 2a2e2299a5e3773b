/*
 * Bottom sheet that offers camera capture, album selection or cancel, optionally topped by an
 * emoji preview image. The camera option launches the system capture intent with an output file in
 * DeviceInfo.cameraPath and remembers that file for getPhotoPath. The album option launches
 * PhotoSelectActivity with the options set through the setters. Both start activities for result
 * on the hosting activity, so results arrive there under RequestCodes.takePhoto or
 * RequestCodes.pickPhoto. Setters must be called before a button is tapped, but showPreview may
 * run before the views exist.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.activity.PhotoSelectActivity;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.tool.ImageUtil;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

public class PhotoPickDialog extends Dialog implements View.OnClickListener {
	Window window;
	private TextView cameraButton, albumButton, cancelButton;
	private Activity activity;
	private ImageView preview;
	private View previewContainer;
	/**
	 * Index into EmojiPanelFactory.emojiDrawableIds, held until onCreate; -1 means no preview was
	 * requested.
	 */
	private int presetIndex;

	private final String fileNamePrefix = "camera";
	private String saveDir;
	/**
	 * Set when the camera option is chosen; until then getPhotoPath returns null.
	 */
	private File photoFile;
	private boolean sendRequested = false;
	private boolean cutEnabled = true;
	private boolean needCut = false;
	private int maxNum = 1;
	/**
	 * Sent as the "size" extra; it defaults to ImageUtil.defaultSize until setSize changes it.
	 */
	private float size = ImageUtil.defaultSize;

	private RelativeLayout previewLayout;

	public PhotoPickDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;
		this.presetIndex = -1;

		this.saveDir = DeviceInfo.cameraPath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_photo);

		previewLayout = (RelativeLayout) findViewById(R.id.rlPreviewContainer);
		preview = (ImageView) findViewById(R.id.ivPreview);
		previewContainer = findViewById(R.id.rlPreview);
		cameraButton = (TextView) findViewById(R.id.tvCamera);
		albumButton = (TextView) findViewById(R.id.tvAlbum);
		cancelButton = (TextView) findViewById(R.id.tvCancel);

		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Applies a preview that showPreview requested before the views were inflated.
		if (presetIndex != -1) {
			preview.setImageResource(EmojiPanelFactory.emojiDrawableIds[presetIndex]);
			previewLayout.setVisibility(View.VISIBLE);
			previewContainer.setVisibility(View.VISIBLE);
		}

	}

	public void showPreview(int emojiIndex) {
		// The views are null until onCreate runs on the first show, so the index is stored and
		// applied there instead.
		if (preview == null || previewContainer == null) {
			this.presetIndex = emojiIndex;
		} else {
			preview.setImageResource(EmojiPanelFactory.emojiDrawableIds[emojiIndex]);
			previewContainer.setVisibility(View.VISIBLE);
			previewLayout.setVisibility(View.VISIBLE);
		}
	}

	public String getPhotoPath() {
		return photoFile != null ? photoFile.getAbsolutePath() : null;
	}
	
	public void setSize(float size){
		this.size = size;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tvCancel:
			this.dismiss();
			break;
		case R.id.tvCamera:
			try {
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				// The name uses whole seconds, e.g. 12,345,678 ms gives "camera12345.jpg", so two
				// captures within the same second get the same name.
				String fileName = fileNamePrefix + (System.currentTimeMillis() / 1000) + ".jpg";
				photoFile = new File(saveDir, fileName);
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				// The capture app is asked to write the full image to this file URI, whose path
				// getPhotoPath later returns.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

				// The dialog closes only after the launch succeeds; if the launch throws, a toast
				// is shown and the dialog stays open with photoFile already set.
				activity.startActivityForResult(intent, RequestCodes.takePhoto);
				this.dismiss();
			} catch (Exception e) {
				// camera could not be opened
				new ToastHelper(MyApplication.appContext,
						MyApplication.appContext.getString(R.string.error_camera_unopenable)).show();
			}
			break;
		case R.id.tvAlbum:
			intent.setClass(activity, PhotoSelectActivity.class);
			Bundle bundle = new Bundle();
			// These extras configure PhotoSelectActivity: "num" carries maxNum (default 1), and
			// the cut flags come from setCutEnabled and setNeedCut.
			bundle.putBoolean("isSend", sendRequested);
			bundle.putBoolean("isCut", cutEnabled);
			bundle.putBoolean("needCut", needCut);
			bundle.putInt("num", maxNum);
			bundle.putFloat("size", size);

			intent.putExtras(bundle);
			activity.startActivityForResult(intent, RequestCodes.pickPhoto);
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void show() {
		super.show();
		window = getWindow();
		window.setWindowAnimations(R.style.pop_animation);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = display.getWidth();

		this.setCanceledOnTouchOutside(true);
		this.getWindow().setAttributes(layoutParams);
	}

	public void setNeedCut(boolean needCut) {
		this.needCut = needCut;
	}

	public void setCutEnabled(boolean cutEnabled) {
		this.cutEnabled = cutEnabled;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

}
