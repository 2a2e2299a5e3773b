/*
 * Manages head portraits stored as emoji group 2L. They form a fixed row of default slots, one per
 * EmojiPanelFactory drawable, each overridable by an uploaded image whose flag names the slot,
 * followed by freely added extra images. The grid is built once a token is present, directly or on
 * tokenReady. selectedIndex decides both which picker supplied a camera path and, in uploadEmoji4,
 * the upload flag. Camera shots pass through PhotoCutActivity, while album picks upload directly.
 * Removal deletes an extra image on the server with a position-carrying callback.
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
import dalnemex.android.adapter.EmojiPagerAdapter;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.AlternateConfirmDialog;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.EmojiItem;
import dalnemex.android.tool.RequestCodes;

public class EditMyHeadActivity extends BaseActivity implements NotificationListener{
	
	private GridView gridView;
	EmojiPagerAdapter headAdapter;

	PhotoPickDialog photoPicker;
	PhotoPickDialog albumPicker;
	private String cameraPhotoPath;
	AlternateConfirmDialog picker;
	SquareDialog progressDialog;
	MediaScannerConnection scanner;
	Handler handler = new EditMyHeadHandler(this);
	private final String tag="EditMyHeadActivity";
	/**
	 * Starts at -1; it is compared with headAdapter.getItems().size() to tell default slots, the
	 * index right after them, and larger indexes.
	 */
	int selectedIndex = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.create_group_dialog, this);
		// Restores the camera target path for a TAKE_PHOTO result delivered after recreation.
		if (savedInstanceState != null) {
			cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
		}
		initTitle();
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
		// Before the grid exists there is no adapter to choose the picker, so no path is saved.
		if (headAdapter != null) {
			// The picker that started the camera, chosen as in onActivityResult.
			PhotoPickDialog cameraPicker = selectedIndex == headAdapter.getItems().size() ? photoPicker : albumPicker;
			if (cameraPicker != null) {
				outState.putString("cameraPhotoPath", cameraPicker.getPhotoPath());
			}
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(
				R.string.head_portrait_setting_title));
		titlebar_title
				.setLeftClick(new EditMyHeadDoneClickListener(this));
	}

	@Override
	protected void initView(){
		gridView = (GridView) findViewById(R.id.create_group_grid_view);
		gridView.setOnItemClickListener(new EditMyHeadItemClickListener(this));
		loadEmojis();
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, whether or not anything changed.
		setResult(RESULT_OK);
		ActivityStack.getInstance().finishTop();
	}

	// lets the listeners remove an emoji of this activity
	static void removeEmojiAt(EditMyHeadActivity activity, int position) {
		activity.removeEmoji(position);
	}

	private void removeEmoji(final int position) {
		if (progressDialog == null) {
			progressDialog = new SquareDialog(this, R.style.Dialog);
		}
		progressDialog.show();

		// position indexes getExtraItems, so only extra images, not default slots, are removed
		// here.
		EmojiItem emoji = (EmojiItem) headAdapter.getExtraItems().get(position);

		long emojiImage = emoji.getImageId();
		// Remove from server
		FtCenterController.getInstance().center.getTaskCenter()
				.chat()
				.deleteEmoji(emojiImage,
						new EditMyHeadDeleteTaskCallback(this, position), 0);
	}

	private void loadEmojis() {

		LinkedHashMap<Long, EmojiEntity> emojis = FtCenterController.getInstance().center
				.getDbCenter().emojiDb().searchEmojisPId(2L);
		LinkedList<EmojiItem> defaultItems = new LinkedList<EmojiItem>();
		LinkedList<EmojiItem> items = new LinkedList<EmojiItem>();
		
		// One default slot per built-in drawable, each starting with image id 0 and its drawable
		// index.
		for (int i = 0; i < EmojiPanelFactory.emojiDrawableIds.length; i++) {
			defaultItems.add(new EmojiItem(0, 2, i));
		}
		
		for (Map.Entry<Long, EmojiEntity> emoji : emojis.entrySet()) {
			EmojiEntity e = (EmojiEntity) emoji.getValue();

			int flag = e.getFlag();
			// A nonzero flag overrides default slot flag-1 and must stay within the slot count;
			// flag 0 adds an extra item after the defaults.
			if (flag != 0) {
				defaultItems.get(flag-1).setImageId(e.getImageId());
			} else {
				items.add(new EmojiItem(e.getImageId(), 2, 0));
			}
		}
		
		// Same four-column cell size as the expression screen, truncated to whole pixels.
		int emojiSize = (int) ((DeviceInfo.screenWidth - 3 * getResources()
				.getDimensionPixelOffset(R.dimen.emoji_width)) / 4.0);
		
		headAdapter = new EmojiPagerAdapter(this, defaultItems,  items, emojiSize);
		gridView.setAdapter(headAdapter);
		
	}

	private void uploadEmoji4(String filePath) {

		if (progressDialog == null) {
			progressDialog = new SquareDialog(this,
					R.style.Dialog);
		}
		
		// Maps selectedIndex to the flag: with getItems().size() 8, index 3 uploads flag 4, which
		// loadEmojis later puts in slot 3. Index 8 uploads flag 0 as an extra item. Larger indexes
		// pass unchanged.
		int flag=selectedIndex;
		
		if(selectedIndex<headAdapter.getItems().size()){
			flag=selectedIndex+1;
		}else if(selectedIndex==headAdapter.getItems().size()){
			flag=0;
		}
		
		progressDialog.show();
		FtCenterController.getInstance().center.getTaskCenter()
				.chat()
				.uploadEmoji(new File(filePath), 0, 2,
						flag, null, new EditMyHeadUploadTaskCallback(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		if (requestCode == RequestCodes.TAKE_PHOTO
				&& resultCode == RESULT_OK) {
			
			String filePath;
			
			// At index getItems().size() the photo comes from photoPicker, otherwise from
			// albumPicker, or from saved state after recreation. A null path stops here without
			// cropping.
			if(selectedIndex==headAdapter.getItems().size()){
				filePath = photoPicker != null ? photoPicker.getPhotoPath() : cameraPhotoPath;
			}else{
				filePath = albumPicker != null ? albumPicker.getPhotoPath() : cameraPhotoPath;
			}
			
			if(filePath==null){
				return;
			}
			Intent intent = new Intent(EditMyHeadActivity.this,
					PhotoCutActivity.class);
			Bundle b3 = new Bundle();
			b3.putString("img", filePath);
			intent.putExtras(b3);
			startActivityForResult(intent, RequestCodes.CUT_PHOTO);
			
			
			
			// The media scan of the new photo runs alongside the crop.
			scanner = new MediaScannerConnection(EditMyHeadActivity.this,
					new EditMyHeadScanClient(this,filePath));
			scanner.connect();
		}
		
		
		// An album pick is uploaded directly, without cropping.
		if (requestCode == RequestCodes.SELECT_PHOTO
				&& resultCode == RESULT_OK) {
			
			String filePath = data.getStringExtra("result");
			
			uploadEmoji4(filePath);
		}
		
		if (requestCode == RequestCodes.CUT_PHOTO
				&& resultCode == RESULT_OK) {

			
			String filePath = data.getStringExtra("result");
			
			uploadEmoji4(filePath);
		}
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.tokenReady) {
			initView();
		}
		
	}

}
