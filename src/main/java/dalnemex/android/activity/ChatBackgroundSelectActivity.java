/*
 * Offers three ways to change the chat background of the conversation given by the "objectId"
 * extra: reset to default, take a photo, or pick one through PhotoSelectActivity. Reset calls
 * ChatController, posts chatBackgroundChanged and closes the screen at once. A camera shot is
 * written to a timestamped file under DeviceInfo.cameraPath. Its path survives recreation through
 * the instance state. After RESULT_OK that file goes to the media scanner. Like an album pick, it
 * is then opened in BackgroundPreviewActivity with the path and objectId.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import app.notify.NotificationCenter;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.ChatController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

public class ChatBackgroundSelectActivity extends BaseActivity implements
		View.OnClickListener {

	private SimpleSettingView resetSetting, cameraSetting, albumSetting;
	MediaScannerConnection scanner;
	File photoFile;
	private long objectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.chat_background_select_dialog, this);

		// A missing extra gives objectId 0, which is then used for reset and preview alike.
		objectId = getIntent().getLongExtra("objectId", 0);
		// Restores the camera target so a TAKE_PHOTO result arriving after recreation still finds
		// the file.
		if (savedInstanceState != null) {
			String savedPath = savedInstanceState.getString("photoFile");
			if (savedPath != null) {
				photoFile = new File(savedPath);
			}
		}

		initTitle();
		initView();
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(
				getResources().getString(R.string.select_background_title));
		titlebar_title
				.setLeftClick(new BackgroundSelectDismissClick(this));
	}

	@Override
	protected void initView() {
		resetSetting = (SimpleSettingView) findViewById(R.id.chat_background_reset);
		cameraSetting = (SimpleSettingView) findViewById(R.id.select_background_camera_setting);
		albumSetting = (SimpleSettingView) findViewById(R.id.select_background_album_setting);

		resetSetting.setOnClickListener(this);
		cameraSetting.setOnClickListener(this);
		albumSetting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		// take photo
		case R.id.select_background_camera_setting:
			try {
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				// The name uses whole seconds: at 12345678 ms the file is camera12345.jpg, so two
				// shots within one second share a name.
				String fileName = "camera"
						+ String.valueOf(System.currentTimeMillis() / 1000)
						+ ".jpg";
				photoFile = new File(DeviceInfo.cameraPath, fileName);
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, RequestCodes.TAKE_PHOTO);// 采用ForResult打开
			} catch (Exception e) {
				new ToastHelper(
						MyApplication.appContext,
						MyApplication.appContext
								.getString(R.string.camera_error));
			}
			break;
		// choose an album
		case R.id.select_background_album_setting:

			
            intent.setClass(this, PhotoSelectActivity.class);
			Bundle data2 = new Bundle();
			data2.putBoolean("isSend", true);
			intent.putExtras(data2);
			startActivityForResult(intent, RequestCodes.SELECT_PHOTO);
			break;

		// reset to default
		case R.id.chat_background_reset:
			ChatController.getInstance().resetBackground(objectId);
			// Observers of chatBackgroundChanged receive objectId, true and 0L as arguments.
			NotificationCenter.getInstance().postNotificationName(NotificationCenter.chatBackgroundChanged,
					objectId, true, 0L);
			ActivityStack.getInstance().finishTop();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// photoFile is only set once the camera option was chosen, so nothing is saved before
		// that.
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RequestCodes.SELECT_PHOTO
				&& resultCode == RESULT_OK) {
			// The picker returns the chosen file path in the "img" extra.
			String filepath = data.getStringExtra("img");
			previewBackground(filepath);
		}

		if (requestCode == RequestCodes.TAKE_PHOTO
				&& resultCode == RESULT_OK) {
			// The scan runs asynchronously; the preview starts without waiting for it.
			scanner = new MediaScannerConnection(this,
					new ChatBackgroundMediaScanClient(this));
			scanner.connect();

			previewBackground(photoFile.getAbsolutePath());
		}
	}

	private void previewBackground(String path) {
		Intent intent = new Intent(this, BackgroundPreviewActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("objectId", objectId);
		startActivity(intent);
	}

}
