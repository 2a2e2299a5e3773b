/*
 * Manages the user's custom expressions, stored as emoji group 1L. Once a token is present,
 * directly or on tokenReady, the grid is filled from the local emoji database. Removal shows
 * progress and asks the server to delete the image, passing the grid position to a callback. New
 * images arrive three ways. A camera shot is cropped in PhotoCutActivity first. The cropped result
 * and album picks both reach uploadEmoji3. The camera path survives recreation through the
 * instance state.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.core.entity.emoji.EmojiEntity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.EmojiAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.AlternateConfirmDialog;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.EmojiItem;
import dalnemex.android.tool.RequestCodes;

public class EditMyExpressionActivity extends BaseActivity implements NotificationListener {

	private GridView gridView;
	EmojiAdapter emojiAdapter;
	AlternateConfirmDialog albumPicker;
	SquareDialog progressDialog;
	MediaScannerConnection scanner;
	PhotoPickDialog photoPicker;
	private String cameraPhotoPath;
	Handler handler = new EditMyExpressionHandler(this);
	private final String tag="EditMyExpressionActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.create_group_dialog, this);
		// Restores the camera target path for a TAKE_PHOTO result delivered after recreation.
		if (savedInstanceState != null) {
			cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
		}
		initTitle();
		// Without a token the observer is registered and the grid is built on tokenReady.
		if(FtCenterController.getInstance().isTokenPresent()){
			initView();
		}else{
			registerObserver();
		}
	}
	
	private void registerObserver() {
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.tokenReady);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.tokenReady);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The path comes from photoPicker while that dialog exists; otherwise no path is saved.
		if (photoPicker != null) {
			outState.putString("cameraPhotoPath", photoPicker.getPhotoPath());
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(
				R.string.expression_settings_title));
		titlebar_title
				.setLeftClick(new EditMyExpressionDoneClickListener(this));
	}

	@Override
	protected void initView(){
		gridView = (GridView) findViewById(R.id.create_group_grid_view);
		gridView.setOnItemClickListener(new EditMyExpressionItemClickListener(this));
		loadEmojis();
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, whether or not anything changed.
		setResult(RESULT_OK);
		ActivityStack.getInstance().finishTop();
	}

	// lets the listeners remove an emoji of this activity
	static void removeEmojiAt(EditMyExpressionActivity activity, int position) {
		activity.removeEmoji(position);
	}

	/**
	 * position indexes emojiAdapter.getItems(); EditMyExpressionDeleteTaskCallback receives it to
	 * finish the change after the server replies.
	 */
	private void removeEmoji(final int position) {
		if (progressDialog == null) {
			progressDialog = new SquareDialog(this, R.style.Dialog);
		}
		progressDialog.show();

		EmojiItem emoji = (EmojiItem) emojiAdapter.getItems().get(position);

		long emojiImage = emoji.getImageId();
		// Remove from server
		FtCenterController.getInstance().center.getTaskCenter()
				.chat()
				.deleteEmoji(emojiImage,
						new EditMyExpressionDeleteTaskCallback(this, position)
						, 0);
	}

	private void loadEmojis() {
		
		// Group 1L holds these expressions; the LinkedHashMap keeps the database order for the
		// grid.
		LinkedHashMap<Long, EmojiEntity> emojis = FtCenterController.getInstance().center
				.getDbCenter().emojiDb().searchEmojisPId(1L);
		
		LinkedList<EmojiItem> imageIds=new LinkedList<EmojiItem>();
		for (Map.Entry<Long, EmojiEntity> emoji : emojis.entrySet()) {
			EmojiEntity e = (EmojiEntity) emoji.getValue();
			imageIds.add(new EmojiItem(e.getImageId(), 2, 0));
		}

		// The cell size splits the width left after three emoji_width gaps over four columns,
		// truncated: a 1080 px screen with 12 px gaps gives (1080 - 36) / 4 = 261.
		int emojiSize = (int) ((DeviceInfo.screenWidth - 3 * getResources()
				.getDimensionPixelOffset(R.dimen.emoji_width)) / 4.0);

		emojiAdapter = new EmojiAdapter(this, imageIds, emojiSize);
		gridView.setAdapter(emojiAdapter);
		
	}

	/**
	 * Shows progress and leaves it to EditMyExpressionUploadTaskCallback once the upload replies.
	 */
	private void uploadEmoji3(String filePath) {

		if (progressDialog == null) {
			progressDialog = new SquareDialog(this,
					R.style.Dialog);
		}
		progressDialog.show();
		
		
		FtCenterController.getInstance().center.getTaskCenter()
				.chat()
				.uploadEmoji(new File(filePath), 0, 1,
						0, null, new EditMyExpressionUploadTaskCallback(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		// A camera shot is cropped first; the crop returns as CUT_PHOTO and is uploaded below.
		if (requestCode == RequestCodes.TAKE_PHOTO
				&& resultCode == RESULT_OK) {
			// The camera path comes from photoPicker, or from saved state after recreation.
			String filePath = photoPicker != null ? photoPicker.getPhotoPath() : cameraPhotoPath;
			
			Intent intent = new Intent(EditMyExpressionActivity.this,
					PhotoCutActivity.class);
			Bundle b3 = new Bundle();
			b3.putString("img", filePath);
			intent.putExtras(b3);
			startActivityForResult(intent, RequestCodes.CUT_PHOTO);
			
			// The media scan of the new photo runs alongside the crop.
			scanner = new MediaScannerConnection(EditMyExpressionActivity.this,
					new EditMyExpressionScanClient(this,filePath));
			scanner.connect();
		}
		
		
		// An album pick is uploaded directly, without cropping.
		if (requestCode == RequestCodes.SELECT_PHOTO
				&& resultCode == RESULT_OK) {
			String filePath = data.getStringExtra("result");
			uploadEmoji3(filePath);
		}
		
		if (requestCode == RequestCodes.CUT_PHOTO
				&& resultCode == RESULT_OK) {

			
			String filePath = data.getStringExtra("result");
			
			uploadEmoji3(filePath);
		}
	}
	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.tokenReady) {
			
			initView();
		}
	}

}
