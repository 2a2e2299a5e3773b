/*
 * Composes an image topic from a title, body text with @-mentions and up to maxImages pictures,
 * sends it through TribeManager and then waits for a notification with the outcome. onCreate
 * builds the views only when FtCenterController reports a token. Otherwise NOTIFY_ACCOUNT_LOADED
 * builds them later, and a null titleEdit marks that they are not built yet. Pictures arrive in
 * onActivityResult from photo picking, camera capture and image viewing, and addImages keeps the
 * grid's trailing add tile and the camera helper's remaining count in step. submitPost shows a
 * progress dialog and disables the finish button; didReceivedNotification undoes both and either
 * returns the created entity or reports failure.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.umeng.analytics.MobclickAgent;

import ft.core.db.FtInfo;
import ft.core.entity.tribe.topic.ImageTopicEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.ImageListAdapter;
import dalnemex.android.adapter.TribeImageAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.EditTextExpressionView;
import dalnemex.android.component.MyGridView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.item.UserInfo;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MenuItem;
import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.MyStyleSpan;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.SpaceItemDecoration;
import dalnemex.android.tool.ToastHelper;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends BaseActivity implements NotificationListener{

	private MyGridView gridView;
	TribeImageAdapter imageAdapter;
	private ArrayList<MenuItem> menuItems=new ArrayList<MenuItem>();
	
	PhotoPickDialog cameraHelper;
	private String cameraPhotoPath;
	MediaScannerConnection mediaScanner;
	
	private SquareDialog loadingDialog;
	TwoButtonDialog confirmDialog;
	
	RecyclerView recyclerView;
	private ImageListAdapter listAdapter;
	EditText titleEdit, contentEdit;
	EditTextExpressionView expressionView;
	RelativeLayout contentLayout;
	
	LinearLayout bottomLayout;
	
	Window window;
	private FrameLayout decorView;
	View rootView;
	
	/**
	 * Cap on attached pictures; below it the grid also holds one trailing add tile, and at the cap
	 * that tile is removed.
	 */
	private final int maxImages=9;
	
	/**
	 * userId comes from the "uid" extra and is -1 when absent. submitPost does nothing at -1, and
	 * topic-created notifications are matched against this id.
	 */
	private long userId,headPhotoId;
	private int sourceType=3,topicType=0;
	private FtInfo userInfo;
	
	/**
	 * Holds each mention inserted from the member picker, in insertion order; repeated users are
	 * collapsed only when submitPost builds the id list.
	 */
	LinkedList<MusicUserInfo> mentions=new LinkedList<MusicUserInfo>();
	LinkedList<MusicUserInfo> selectedMentions=new LinkedList<MusicUserInfo>();
	/**
	 * Each batch of inserted mentions adds two spans here: a colour span and a bold span.
	 */
	LinkedList<Object> spans=new LinkedList<Object>();
	
	MusicUserInfo currentMention=null;
	
	Rect windowRect=new Rect();
	InputMethodManager inputMethodManager;
	
	boolean hasExpression=false,keyboardShown=false,imageLimitReached=false,isSending=false,fromTopic=false;
	boolean keyboardListening=false;
	/**
	 * Set once in onWindowFocusChanged, from the content edit's height, while it is still 0.
	 */
	int keyboardHeight=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView(R.layout.activity_post, this);
		// Restores the camera target path saved in onSaveInstanceState, so that a capture result
		// arriving after recreation still finds its file.
		if (savedInstanceState != null) {
			cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
		}

		window = this.getWindow();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		initTitle();
		// Registered before the token check, so an account that loads later can still build the
		// views; onDestroy removes the same two keys.
		registerObservers();
		
		if(FtCenterController.getInstance().isTokenPresent()){
			
			initView();
			
			initImageAdapter();
		}
	}
	
	private void registerObservers(){
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.NOTIFY_ACCOUNT_LOADED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.NOTIFY_IMAGE_TOPIC_CREATED);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.NOTIFY_ACCOUNT_LOADED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.NOTIFY_IMAGE_TOPIC_CREATED);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraHelper != null) {
			// Saved only when cameraHelper exists; this path is the file the camera writes to.
			outState.putString("cameraPhotoPath", cameraHelper.getPhotoPath());
		}
	}
	
	
	private void initImageAdapter() {
		ArrayList<MenuEntry> images = new ArrayList<MenuEntry>();
		
		// Two menu entries for the horizontal bar, each paired with a listener that receives this
		// activity.
		images.add(new MenuEntry("drawable://2130837616", 2130837922L,
				new InputToggleClickListener(this)));
		images.add(new MenuEntry("drawable://2130838081", 2130837935L,
				new MemberSelectClickListener(this)));
		
		// The null check stops a later call, such as one from the account notification, from
		// replacing an adapter that is already set.
		if (listAdapter == null) {
			listAdapter = new ImageListAdapter(this, images);
			recyclerView.setAdapter(listAdapter);
		}
	}

	
	@Override
	protected void initView() {
		userInfo=FtCenterController.getInstance().getFtInfo();
		headPhotoId=userInfo.getHeadPhoto();
		userId=getIntent().getLongExtra("uid", -1);
		
		titleEdit=(EditText)findViewById(R.id.title_edit);
		titleEdit.getPaint().setFakeBoldText(true);
		
		contentEdit=(EditText) findViewById(R.id.edit_view);
		gridView = (MyGridView) findViewById(R.id.mul_pic_grid);
		recyclerView=(RecyclerView)findViewById(R.id.vertical_menu);
		
		bottomLayout=(LinearLayout)findViewById(R.id.bottomLayout);
		expressionView=(EditTextExpressionView)findViewById(R.id.expression_keyboard);
		expressionView.setVisibility(View.GONE);
		expressionView.reloadGroups();
		expressionView.setOnItemListener(new PostBackspaceListener(this));
		
		
		LinearLayoutManager manager=new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.post_menu_item_spacing)));
		
		
		int padding=getResources().getDimensionPixelOffset(R.dimen.post_photo_padding);
		int itemSize=getResources().getDimensionPixelOffset(R.dimen.post_photo_gap);
		// Width of one of four columns: screen width minus padding on both sides and three gaps,
		// divided by 4. For example, with screen 1080, padding 20 and gap 10: 1080 - 40 - 30 =
		// 1010, and integer division gives 252.
		int photoSize=(int) (DeviceInfo.screenWidth - padding*2
				- itemSize * 3) / 4;
		ArrayList<MenuEntry> images=new ArrayList<MenuEntry>();
		// The grid starts with only the add tile (null path), and addImages keeps that tile as the
		// last item.
		images.add(new MenuEntry(2130837934L, null));
		if(imageAdapter==null){
			imageAdapter = new TribeImageAdapter(this, images,photoSize,ImageOptions.getInstance().getDefaultOptions(),true);
			gridView.setAdapter(imageAdapter);
		}
		gridView.setOnItemClickListener(new PostImageItemClickListener(this));
		
		contentEdit.setOnTouchListener(new PostEditTouchListener(this));
		titleEdit.setOnTouchListener(new PostFocusTouchListener(this));
		
		addTextWatchers();
		
		initLayoutListener();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	private void addTextWatchers(){
		titleEdit.addTextChangedListener(new PostTextWatcher(this));
		contentEdit.addTextChangedListener(new MentionTextWatcher(this));
	}
	
	
	private void initLayoutListener(){
		decorView=(FrameLayout)findViewById(android.R.id.content);
		rootView=decorView.getChildAt(0);
		contentLayout=(RelativeLayout)findViewById(R.id.contentLayout);
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
	}
	
	protected void addKeyboardListener(){
		bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PostLayoutListener(this));
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus change that finds the edit with a height stores it; later calls
		// leave the value as it is.
		if(keyboardHeight==0&&contentEdit!=null)
			keyboardHeight=contentEdit.getHeight();
	}
	
	
	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.post));
		titlebar_title.setLeftClick(new PostClickListener(this));
		
		menuItems.add(new MenuItem(getResources().getString(R.string.postFinish), R.color.titlebar_button_text_color,0,R.drawable.ic_launcher));
		titlebar_title.setRighClick(menuItems);
		titlebar_title.setOnRightListener(new PostSubmitListener(this));
		
	}
	
	final void confirmExit() {
		hideSoftInput();
		// The views are null when the account never loaded, so the activity closes without asking.
		if(titleEdit==null||imageAdapter==null){
			ActivityStack.getInstance().finishTop();
			return;
		}
		String title=titleEdit.getText().toString();
		String content=contentEdit.getText().toString();
		
		// Asks for confirmation only if something was entered: a title, body text, or any grid
		// item count other than 1 (the add tile alone).
		if ( !title.isEmpty() || !content.isEmpty() || imageAdapter.getCount()!=1) {
			if(confirmDialog==null)
				confirmDialog = new TwoButtonDialog(this, R.style.CommonDialog);
			confirmDialog.show();
			confirmDialog.setTitle(getResources().getString(R.string.tipPostExcit));
			confirmDialog.setOnCancelClickListener(new PostCancelClickListener(this));
		} else {
			ActivityStack.getInstance().finishTop();
		}
	}

	final void submitPost() {
		try {
			String title=titleEdit.getText().toString();
			String content=contentEdit.getText().toString();
			String collection=buildPostJson(content);
			
			// The last item is dropped when isShowAddButton is false. addImages sets that flag to
			// true only when it removes the add tile at the cap, so false here means the tile is
			// still last.
			ArrayList imgList=new ArrayList();
			imgList.addAll(imageAdapter.getItems());
			if(!imageAdapter.isShowAddButton())
				imgList.remove(imgList.size()-1);
			
			// The post needs a title, body or picture and a known userId; otherwise it returns
			// quietly before any dialog is shown.
			if (!title.isEmpty() || !content.isEmpty() || imgList.size()>=1) {
				if (userId==-1) { return; }
			} else {
				return;
			}
			
			if (loadingDialog == null) {
				loadingDialog = new SquareDialog(this, R.style.SquareProgressDialog);
			}
			loadingDialog.show();
			
			((View) titlebar_title.getRightMaps().get(getResources().getString(R.string.postFinish))).setEnabled(false);
			
			// Keeps the first occurrence of each user id; mentioning one user twice yields one id.
			List<Long> mentionIds=new ArrayList<Long>();
			
			for(MusicUserInfo info:mentions){
				if(!mentionIds.contains(info.getUid())){
					mentionIds.add(info.getUid());
				}
			}
			// The outcome is handled in didReceivedNotification under NOTIFY_IMAGE_TOPIC_CREATED.
			TribeManager.instance().createImageTopic(title, collection, imgList, mentionIds, headPhotoId, sourceType, topicType, userId);
			
		} catch (org.json.JSONException e) {
			e.printStackTrace();
			MobclickAgent.reportError(this, e);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==RequestCodes.SELECT_MEMBERS&&resultCode==RESULT_OK) {
			isSending=true;
			Bundle bundle=data.getExtras();
			String json=bundle.getString("json");
			InputMethodManager imm=(InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			
			if(json!=null){
				try {
					ArrayList<UserInfo> infos=UserInfo.fromJson(json, this);
					// Each user becomes "@name" plus a closing space, and start and last record
					// the range it will occupy from the cursor. For example, at cursor 5 with
					// names "ab" and "c", the first mention spans 5 to 9 and the second 9 to 12.
					int offset=contentEdit.getSelectionStart();
					StringBuffer buffer=new StringBuffer();
					for(int i=0;i<infos.size();i++){
						String name=infos.get(i).getNickName();
						String mention=buildMentionText(name);
						buffer.append(mention);
						
						//create music user entity
						MusicUserInfo stickerUserInfo=new MusicUserInfo(name, infos.get(i).getId());
						stickerUserInfo.setStartTime(offset);
						stickerUserInfo.setLastTime(offset+mention.length());
						mentions.add(stickerUserInfo);
						selectedMentions.add(stickerUserInfo);
						
						offset+=mention.length();
					}
					Editable editable=contentEdit.getText();
					// One colour span and one bold span cover the whole batch.
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from taking the
					// highlight.
					SpannableString spannableString=new SpannableString(buffer);
					ForegroundColorSpan fcs=new ForegroundColorSpan(this.getResources().getColor(R.color.mention_highlight));
					MyStyleSpan mss=new MyStyleSpan(Typeface.BOLD);
					spannableString.setSpan(fcs, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(mss, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					spans.add(fcs);
					spans.add(mss);
					
					editable.insert(contentEdit.getSelectionStart(), spannableString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		else if (requestCode == RequestCodes.PICK_PHOTOS && resultCode == RESULT_OK){
			String imgs=data.getStringExtra("imgs");
			addImages(imgs);
		}
		else if(requestCode == RequestCodes.CAMERA_CAPTURE && resultCode == RESULT_OK){
			// The camera path comes from cameraHelper, or from saved state after recreation.
			String path=cameraHelper!=null?cameraHelper.getPhotoPath():cameraPhotoPath;
			
			// The media scanner is told about the new photo through MediaScanClient2, which
			// receives its path.
			mediaScanner=new MediaScannerConnection(this, new MediaScanClient2(this, path));
    		mediaScanner.connect();
    		
			// Wrapped with the file scheme so it matches the form of picker results.
			addImages(ImageDownloader.Scheme.FILE.wrap(path));
		}
		else if(requestCode == RequestCodes.VIEW_IMAGES && resultCode == RESULT_OK){
			@SuppressWarnings("unchecked")
			ArrayList<String> removes=(ArrayList<String>) data.getSerializableExtra("removes");
			// The grid is rebuilt from this list: every path in it is added back with the file
			// scheme, in order.
			if(removes!=null){
				imageAdapter.clear();
				for(String path:removes){
					imageAdapter.addItem(new MenuEntry(0L, ImageDownloader.Scheme.FILE.wrap(path)));
				}
				//是否显示添加
				if(removes.size()<maxImages){
					imageAdapter.setShowAddButton(false);
					cameraHelper.setMaxNum(maxImages-removes.size());
					imageAdapter.addItem(new MenuEntry(2130837934L, null));
				}else{
					imageAdapter.setShowAddButton(true);
				}
				imageAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private void addImages(String imgs){
		int currentCount = 0;
		if(imgs!=null){
			// Several picks arrive joined by "--". Each one is inserted at count-1, just before
			// the add tile, so the tile stays last.
			if(imgs.contains("--")){//多选
				String[] res = imgs.split("--");
				// The total after insertion: count-1 leaves out the tile, so 3 pictures plus the
				// tile with 2 new ones gives 5. In the single case, count before inserting already
				// equals the new total.
				currentCount = imageAdapter.getCount()-1 + res.length;
				for(String img:res){
					imageAdapter.insertItem(new MenuEntry(0L, img), imageAdapter.getCount()-1);
				}
			}else{
				currentCount = imageAdapter.getCount();
				imageAdapter.insertItem(new MenuEntry(0L, imgs), imageAdapter.getCount()-1);
			}
			
			if(currentCount<maxImages){
				// After recreation cameraHelper is null; it takes the count when it is built.
				if(cameraHelper!=null){
					cameraHelper.setMaxNum(maxImages-currentCount);
				}
			}
			else{
				imageAdapter.setShowAddButton(true);
				imageAdapter.removeItem(imageAdapter.getCount()-1);
			}
			imageAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onBackPressed() {
		confirmExit();
	}
	
	private String buildMentionText(String text){
		// The mention ends with U+2005, a four-per-em space.
		return "@"+text+"\u2005";
	}
	
	private String buildPostJson(String text)throws org.json.JSONException{
		JSONObject object = new JSONObject();
		
		object.put("content", text);

		// The mentions are stored as a serialized string under "list", next to the plain text.
		object.put("list", MusicUserInfo.toJsonString(mentions));
		
		return object.toString();
		
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("postActivity");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("postActivity");
		super.onPause();
	}

	@Override
	public void didReceivedNotification(int key, Object... args) {
		// Builds the views late, only if onCreate skipped them.
		if(key==NotificationCenter.NOTIFY_ACCOUNT_LOADED&&titleEdit==null){
			initView();
			initImageAdapter();
		}
		// Only the result for this post's userId counts: args[0] is that id, and args[1] is the
		// created entity or null on failure.
		if(key==NotificationCenter.NOTIFY_IMAGE_TOPIC_CREATED&&(Long)args[0]==userId){
			ImageTopicEntity entity=(ImageTopicEntity)args[1];
			if(loadingDialog!=null&&loadingDialog.isShowing())
				loadingDialog.dismiss();
			((View) titlebar_title.getRightMaps().get(getString(R.string.postFinish))).setEnabled(true);
			
			if(entity==null){
				new ToastHelper(this, getString(R.string.tipTribeFailPost));
			}else{
				Intent intent=new Intent();
				intent.putExtra("item", entity);
				setResult(RESULT_OK, intent);
				ActivityStack.getInstance().finishTop();
			}
		}
	}
}
