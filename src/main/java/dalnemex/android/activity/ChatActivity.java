/*
 * Runs one conversation screen. onCreate reads the contact from the intent and registers for a set
 * of notification ids. Once a login token exists, either at creation or later through the
 * login-finished notification, initAfterLogin builds the title bar, the input bar and the message
 * list. Records reach the adapter three ways: sendMessage writes a new record to the chat database
 * and appends it, notification handlers append received or inserted records, and loadRecentChats
 * pages backwards from oldestChatId. Handlers update on-screen rows by matching each row holder's
 * sendTime against a record's local id. onDestroy unregisters every observer, stops media and,
 * unless exiting is set, writes the conversation summary through sendDraft.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.base.IdType;
import ft.bean.file.ImageBean.ImageType;
import ft.common.ALog;
import ft.core.db.FtInfo;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.content.AudioChatEntity;
import ft.core.entity.chat.content.ImageChatEntity;
import ft.core.file.FtFileCenter;
import ft.core.task.chat.UploadEmojiTask;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.ChatAdapter;
import dalnemex.android.adapter.ChatViewHolder;
import dalnemex.android.adapter.AudioViewHolder;
import dalnemex.android.adapter.MusicViewHolder;
import dalnemex.android.adapter.VibratorViewHolder;
import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.chat.AttachMenu;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.ChatMusicController;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.GroupChatManager;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.EditTextAddView;
import dalnemex.android.component.EditTextExpressionView;
import dalnemex.android.component.EditTextView;
import dalnemex.android.component.MyRelativeLayout;
import dalnemex.android.component.TitleBar;
import dalnemex.android.component.VoiceRecordView;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuItem;
import dalnemex.android.model.MenuItem2;
import dalnemex.android.model.Notice;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtil;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

import wv.common.helper.FileHelper;
import wv.common.number.Int2;
import wv.common.unit.HR;

/**
 * Implementing NotificationListener routes every id registered in registerNotifications into
 * didReceivedNotification, which branches on the id and reads positional args whose layout differs
 * per id.
 */
public class ChatActivity extends Activity implements NotificationListener {
	
	//流程控制
	TwoButtonDialog notifyDialog;
	/**
	 * Created lazily on first need and then reused. Every show is followed by setTitle and
	 * setProgressDismissListener, so the dismiss listener is attached again on each show.
	 */
	private TwoButtonDialog progressDialog;//老板被封禁等原因操作失败
	/**
	 * Read only in onActivityResult for the emoji-camera result, where it supplies the captured
	 * photo path that is handed to the cropper.
	 */
	private PhotoPickDialog photoPicker;//相机/相册
	/**
	 * Shared by showLoading, showRequestLoading, uploadEmoji2 and the SHOW_LOADING handler. The
	 * first caller picks the style (Progress or Progress2) and later callers reuse that instance
	 * whatever style they would have chosen. The FRIEND_INFO_RESULT, LEAVE_GROUP_RESULT and
	 * LOCATION_RESULT handlers dismiss it.
	 */
	SquareDialog loadingDialog;//动画弹框
	
	//一级控件
	Window window;//软键盘模式
	/**
	 * Assigned in initInputView and used to toggle the soft keyboard. hideSoftInput fetches its
	 * own instance instead of using this field.
	 */
	InputMethodManager inputMethodManager;//输入法控制
	/**
	 * Replaced by a new connection on each emoji-camera result. It is connected right away, and
	 * its listener receives the captured photo path.
	 */
	MediaScannerConnection mediaScanner;//媒体扫描
	
	/**
	 * Its transcript mode is switched per path: disabled while sending or when opened at a
	 * specific chatId, and always-scroll when the input panel opens or a message arrives with
	 * auto-scroll on.
	 */
	ListView messageList;//聊天list
	/**
	 * Null until initViews runs after login. The last item is treated as the newest record
	 * everywhere: as the previous timestamp for appends and as the source of the summary in
	 * sendDraft.
	 */
	ChatAdapter chatAdapter;//聊天适配器
	EditTextView inputView;//输入框view
	EditTextExpressionView expressionView;//表情view
	EditTextAddView addView;//输入框添加信息view
	/**
	 * Its getTime value is stored as the duration of each outgoing audio record.
	 */
	VoiceRecordView voiceView;//录音view
	
	//二级控件
	private TitleBar titleBar;//标题栏
	private TextView firstTextView;//添加好友
	private TextView secondTextView;//征求对方允许发送
	private TextView thirdTextView;//底部不是动态信耗信友的提示
	/**
	 * Shown only when the conversation's unread count is above 9. A click then hands that count to
	 * ChatHistoryLoadClick.
	 */
	private TextView unreadBadge;//未读消息计数
	
	/**
	 * Hidden for contacts above level 1, for group conversations, and after a successful friend
	 * request result.
	 */
	LinearLayout bottomLayout;//聊天界面底部布局
	/**
	 * Shown in groups idle for more than 30 days. Hidden once a message is sent, received or
	 * inserted.
	 */
	private LinearLayout timeoutLayout;//群聊长时间未聊天的提示
	/**
	 * While shown, dispatchTouchEvent passes touches inside its bounds straight through, so taps
	 * there never close the panels or the keyboard.
	 */
	LinearLayout keyboardLayout;//键盘布局，设置是否可见
	/**
	 * Assigned in initViews and not otherwise used by the code here.
	 */
	private LinearLayout contentLayout;//内容布局
	
	private ImageView actionButton;//聊天界面右上角
	/**
	 * Shown by a PREVIEW_IMAGE notification with a true flag. dispatchTouchEvent hides it on any
	 * ACTION_UP.
	 */
	ImageView previewImage;//表情预览图
	CircleImageView avatarView;//头像图片框
	ImageView backgroundImage;//背景图
	
	/**
	 * initViews attaches a global-layout listener to this view.
	 */
	MyRelativeLayout rootRelativeLayout;
	/**
	 * The first child of the platform content frame.
	 */
	View contentView;//内容布局底的view，用来获得与软键盘的相对位置
	private FrameLayout contentFrame;
	
	//日志标签
	private final String tag = "ChatActivity";
	
	/**
	 * Size of the first page loaded by initViews when no chatId extra is given.
	 */
	private final int pageSize = 25;
	/**
	 * Holds the single "setting" entry, added only for contacts whose type is neither 10 nor 11.
	 */
	private ArrayList rightMenuItems = new ArrayList();
	
	//标志位
	boolean keyboardShowing = false;
	/**
	 * Set true each time the expression or add panel is hidden by a touch above the input, or by
	 * the HIDE_ADD_PANEL, OPEN_LOCATION or LOCATION_RESULT handlers.
	 */
	boolean panelHidden = false;
	/**
	 * Set by a GROUP_CHECKED result whose second flag is true. onDestroy then skips sendDraft, so
	 * no summary is written for that conversation.
	 */
	boolean exiting = false;
	boolean loaded = false;
	boolean autoScroll = true;
	/**
	 * Cleared when the expression panel opens from the keyboard path, and set when the panel is
	 * toggled closed.
	 */
	boolean expressionWanted = false;
	boolean hasUnread = false;
	boolean pendingRefresh = false;
	/**
	 * Set when a touch hides the keyboard, or when the expression panel opens while the keyboard
	 * is not showing.
	 */
	boolean softInputRequested = false;
	/**
	 * Passed as the second argument to loadGroup and loadHeadGroup. toggleExpression resets it to
	 * false whenever it shows the expression panel.
	 */
	boolean needsReload = false;
	Rect visibleRect = new Rect();
	/**
	 * When true, dispatchTouchEvent skips all panel and keyboard handling.
	 */
	boolean touchPassThrough = false;
	/**
	 * True when the screen opened at a chatId extra. Only then is the "edit" extra copied into the
	 * input.
	 */
	boolean fromChatId = false;
	
	//其他参数
	int requestCount = 0;
	/**
	 * Starts at Integer.MAX_VALUE widened to long, so the first searchChatsOId query starts above
	 * any int-sized local id. It then moves to the first record of each loaded page, to
	 * startChatId in loadChatsBetween, or to the first item appended to an empty list.
	 */
	private long oldestChatId = Integer.MAX_VALUE;
	int retryCount = 0;
	/**
	 * Set when the editMessage extra is restored into the input.
	 */
	boolean hasDraft = false;
	private boolean isReady = false;
	/**
	 * Checked by the RECEIVE_MESSAGE handler. When false, incoming messages are appended with the
	 * transcript disabled, so the list stays where the user scrolled.
	 */
	boolean autoScrollToBottom = true;
	
	/**
	 * Replaced in place by the CONTACT_UPDATED, CONTACT_CHANGED and FRIEND_INFO_RESULT handlers,
	 * so later reads see the newest entity.
	 */
	ContactEntity contact;//联系人信息
	FtInfo myInfo;//自己的信息
	private String editMessage;
	/**
	 * Copied from myInfo at login and stored on every outgoing record.
	 */
	long headPhotoId = 0;//头像ID
	/**
	 * Passed unchanged to every insert*Chat call in sendMessage.
	 */
	long senderType = 3;//发送类型
	
	/**
	 * Assigned outside the code shown here. addEmojiItem dereferences it directly, while
	 * onActivityResult uploads an emoji only when it is non-null.
	 */
	private EmojiGridAdapter emojiAdapter;
	
	/**
	 * Restored from saved state. When login finishes, a non-null path is sent as an image message.
	 */
	private String cameraPath = null;//相机路径
	
	Handler handler = new ChatActivityHandler(this);
	boolean busy = false;
	/** Passed to the expression panel: true while it replaces the keyboard; sends wait while set. */
	boolean isSending = false;
	/** Set by the scroll loader so the next layout pass keeps the list where it is. */
	boolean paused = false;
	boolean inputPending = false;
	
	/**
	 * A zero-height footer, added once before the adapter is set. setInputPanelVisible(true) grows
	 * it so the last rows stay above the input panel.
	 */
	private View footerSpacerView;
	
	
	/**
	 * The order matters here. The layout must be set before any findViewById, and notifications
	 * are registered before the token check, so a later LOGIN_FINISHED can still complete the
	 * setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		
		// The activity is pushed onto the app's activity stack before the stack check runs.
		ActivityStack.getInstance().push(this);
		ActivityStack.getInstance().checkStack();
		
		window = this.getWindow();

		// getExtras() returns null for an intent without extras, so every caller must supply the
		// "contact" serializable extra.
		contact = (ContactEntity) getIntent().getExtras().getSerializable("contact");
		editMessage = getIntent().getStringExtra("editMessage");
		// savedInstanceState is non-null only on re-creation. It carries the photo path stored by
		// onSaveInstanceState.
		if(savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
		}
		
		// Registration happens even without a token, so the LOGIN_FINISHED branch can run
		// initAfterLogin later.
		registerNotifications();
		if(FtCenterController.getInstance().isTokenPresent()){
			initAfterLogin();
		}
	}
	
	/**
	 * Runs from onCreate when a token exists, and again on LOGIN_FINISHED. myInfo must be set
	 * first because sendMessage reads its uid. initInputView runs before initViews because
	 * initViews writes draft text into inputView.
	 */
	private void initAfterLogin() {
		myInfo = FtCenterController.getInstance().getFtInfo();
		headPhotoId = myInfo.getHeadPhoto();
		
		initTitleBar();
		initInputView();
		initViews();
	}

	/**
	 * Stores AttachMenu's pending photo path rather than the cameraPath field, so a capture in
	 * progress survives re-creation and comes back into cameraPath in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("cameraPath", AttachMenu.getInstance().getLastPhotoPath());
		super.onSaveInstanceState(savedInstanceState);
	}

    /**
     * Turns an uploaded emoji into a Notice with a placeholder drawable URI, storing package id,
     * width and height in the start-time, progress and priority slots. With fewer than 10 adapter
     * items the notice is appended in place; for example, 9 items become 10 with no reload. At 10
     * or more, the whole group is reloaded instead: loadGroup for type 1 and loadHeadGroup for any
     * other type.
     */
    void addEmojiItem(int type, UploadEmojiTask task) {
    	
    	Notice notice = new Notice(task.getEmoji().getContent(), "", task.getEmoji().getImageId(), ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.EMOJI_PLACEHOLDER)));
		notice.setStartTime(task.getEmoji().getPackageId());
		notice.setProgress(task.getEmoji().getWidth());
		notice.setPriority(task.getEmoji().getHeight());

        if (emojiAdapter.getCount() < 10) {
            List list = emojiAdapter.getItems();
            list.add(notice);
            emojiAdapter.notifyDataSetChanged();
        } else {
            if (type == 1) {
                expressionView.loadGroup(1, needsReload, 0);
            } else {
                expressionView.loadHeadGroup(1, needsReload, 0);
            }
        }
    }
	
	/**
	 * Each id added here has a matching removeObserver call in unregisterNotifications. A new id
	 * needs an entry in both lists and a branch in didReceivedNotification.
	 */
	private void registerNotifications() {
		
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.CONTACT_UPDATED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.CHAT_STATUS_CHANGED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.RECEIVE_MESSAGE);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.GROUP_CHECKED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.GET_GROUP_FAILED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.CHAT_FORBIDDEN);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.CONTACT_CHANGED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.CHAT_CLEARED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.EMOJI_UPLOADED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.AUDIO_PROGRESS);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.AUDIO_ROUTE_CHANGED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.AUDIO_STATE_CHANGED);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.TOGGLE_EXPRESSION);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.SEND_MESSAGE);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.VIBRATION_PROGRESS);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.FRIEND_INFO_RESULT);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_FINISHED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.LEAVE_GROUP_RESULT);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.MUSIC_STATE);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.PREVIEW_IMAGE);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.HIDE_ADD_PANEL);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.OPEN_LOCATION);
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.CHAT_INSERTED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.BACKGROUND_CHANGED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.SHOW_LOADING);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOCATION_RESULT);
	}
	
	/**
	 * Builds the input bar from keyed items. The setItems flag is true for the left group and
	 * false for the right, and getItemView("expression", false) looks the button up with the same
	 * flag. The "expression" item gets no click listener; its touches go through a
	 * GestureDetector-backed touch listener instead.
	 */
	private void initInputView() {
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = (EditTextView)findViewById(R.id.editText_chat_inputView);

		// LinkedHashMap keeps insertion order, so iterating the right map yields expression, add,
		// send in that order.
		LinkedHashMap leftItems = new LinkedHashMap();
		LinkedHashMap rightItems = new LinkedHashMap();
		
		leftItems.put("voice", new MenuItem2(R.drawable.btn_chat_add, new ChatInputToggleClick(this), 0, null));
		inputView.setCanAt(false);
		inputView.setItems(leftItems, true);
		rightItems.put("expression", new MenuItem2(R.drawable.import_expression_btn_selector, null, 0, null));
		rightItems.put("add", new MenuItem2(R.drawable.share_btn_selected, new ChatExpressionToggleClick(this), 0, null));
		rightItems.put("send", new MenuItem2(R.drawable.send_btn_selector, new ChatSendClick(this), 1, getResources().getString(R.string.send)));
		inputView.setItems(rightItems, false);
		// The send button starts hidden.
		inputView.setItemVisibility("send", false, View.GONE);
		inputView.setOnClickListener(new ChatEmojiButtonClick(this));
		inputView.setFocusChangeListener(new ChatInputFocusListener(this));
		inputView.setAfterTextListener(new ChatTextWatcher(this));
		View emoji = inputView.getItemView("expression", false);
		GestureDetector detector = new GestureDetector(this, new ChatGestureListener(this));
		emoji.setOnTouchListener(new ChatTouchListener(this, detector));
	}

	/**
	 * Writes the conversation summary when leaving. Non-empty input is saved as a draft with type
	 * 0, and the chat list hears of it (it is written after the list is back). An empty list writes type 4 with empty text. Otherwise the last item decides: status -1
	 * gives type 2, status 0 gives type 1, anything else type 4.
	 */
	protected void sendDraft() {
		// An empty draft falls through to the summary path, which reads chatAdapter. inputView and
		// chatAdapter are assigned only after login.
		String text = this.inputView.getText().toString();
		if (text != null && !text.isEmpty()) {
			ChatController.getInstance().updateChat(contact.getObjectId(), null, null, 0, null, text, true);
		} else {
			if (this.chatAdapter.getCount() == 0) {
				ChatController controller = ChatController.getInstance();
				controller.updateChat(contact.getObjectId(), null, null, 4, "", "", false); 
			} else {
				// getCount excludes header and footer views, so count - 1 is the newest record
				// rather than the spacer.
				ChatRecordItem chatItem = (ChatRecordItem) this.chatAdapter.getItem(this.chatAdapter.getCount() - 1);
				int status = chatItem.getRecord().getStatus();
				int chatType = 4;
				if (status != -1) {
					if (status == 0) {
						chatType = 1;
					}
				} else {
					chatType = 2;
				}
				
				String chatContent = null;
				// Each content type maps to a summary string. For example, type 3 shows the voice
				// string, types 9 and 11–14 show the raw content, and unlisted types show the
				// unimp string.
				switch (chatItem.getRecord().getContentType()) {
				case 1:
					chatContent = chatItem.getRecord().getContentText();
					break;
				case 2:
					chatContent = getResources().getString(R.string.photo);
					break;
				case 3:
					chatContent = getResources().getString(R.string.voice);
					break;
				case 5:
					chatContent = getResources().getString(R.string.emoji);
					break;
				case 6:
					chatContent = getResources().getString(R.string.vibration);
					break;
				case 7:
					chatContent = getResources().getString(R.string.music);
					break;	
				case 9:
				case 11:
				case 12:
				case 13:
				case 14:
					chatContent = chatItem.getRecord().getContent();
					break;	
				case 51:
					chatContent = getString(R.string.location);
					break;
				default:
					chatContent = getResources().getString(R.string.unimp);
				}
				
				
				// In a group (IdType 1), another member's message is prefixed "sender:". Content
				// types 11 and 12 are not prefixed. The sender's contact is looked up in the db.
				if (IdType.getType(contact.getObjectId()) == 1 && chatItem.getRecord().getIsMy() == 0
						&& chatItem.getRecord().getContentType() != 11 && chatItem.getRecord().getContentType() != 12 &&
						contact != null){
					// This local shadows the contact field only inside the if block. The
					// updateChat call below uses the field again. When no contact is found, the
					// text stays unprefixed.
					ContactEntity contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(chatItem.getRecord().getObjectId());
					if (contact != null) {
						chatContent = contact.getNickname() + ":" + chatContent;
					}
				}
				
				ChatController controller = ChatController.getInstance();
				// The newest record's local id and create time are passed boxed, together with the
				// chatType chosen above and the false flag that the draft path sets to true.
				controller.updateChat(contact.getObjectId(), Long.valueOf(chatItem.getLocalId()),
						Integer.valueOf(chatItem.getRecord().getCreateUtime()), chatType, chatContent, "", false);
			}
		}
	}
	
	/**
	 * Page and session analytics start on every resume. Marking the chat read and hiding the
	 * keyboard wait for myInfo, which exists only after login.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart("chatActivity");
		MobclickAgent.onResume(this);
		
		if (myInfo != null){
			ChatController.getInstance().markChatRead(contact);
			hideSoftInput();
		}
	}

	/**
	 * Returns without effect when the input method is inactive or no view has focus, because
	 * hiding needs the focused view's window token.
	 */
	private void hideSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) 
		        getSystemService(Context.INPUT_METHOD_SERVICE);

		if (!inputMethodManager.isActive()) {
		    return;
		}

		View localView = getCurrentFocus();
		if (localView == null) {
		    return;
		}

		inputMethodManager.hideSoftInputFromWindow(localView.getApplicationWindowToken(), 0);
	}
	
	/**
	 * Marks the chat read before the analytics calls and super.onPause. contact comes from the
	 * intent, so this works even before login.
	 */
	@Override
	protected void onPause() {
		
		ChatController.getInstance().markChatRead(this.contact);
		
		MobclickAgent.onPageEnd("chatActivity");
	    MobclickAgent.onPause(this);
		super.onPause();
	}

	
	/**
	 * Stops voice playback only if it is playing, then stops and releases music and cancels
	 * vibration so nothing keeps running after the screen is gone. addView is null when views were
	 * never built, hence the guard.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterNotifications();

		if (RecordManager.getInstance().isPlaying()) {
			RecordManager.getInstance().stopPlayback();
		}
		ChatMusicController.getInstance().stop();
		ChatMusicController.getInstance().release();
		VibratorController.getInstance().cancelVibration();
		if (this.addView != null)
			this.addView.refreshVibrator();
		// Any exception thrown while writing the summary, including one from views that were never
		// built before login, is logged instead of propagating out of onDestroy.
		if (!exiting)
			try {
				this.sendDraft();
			} catch (Exception e) {
				Log.e("ChatActivity", e.toString(), e);	
			}
	}


	/**
	 * Mirrors registerNotifications id for id. Any id missed here would keep delivering to a
	 * destroyed activity.
	 */
	private void unregisterNotifications() {
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CONTACT_UPDATED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CHAT_STATUS_CHANGED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.RECEIVE_MESSAGE);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.GROUP_CHECKED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.GET_GROUP_FAILED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CHAT_FORBIDDEN);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CONTACT_CHANGED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CHAT_CLEARED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.EMOJI_UPLOADED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.AUDIO_PROGRESS);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.AUDIO_ROUTE_CHANGED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.AUDIO_STATE_CHANGED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.TOGGLE_EXPRESSION);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.SEND_MESSAGE);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.VIBRATION_PROGRESS);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.FRIEND_INFO_RESULT);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_FINISHED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LEAVE_GROUP_RESULT);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MUSIC_STATE);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.PREVIEW_IMAGE);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.HIDE_ADD_PANEL);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.OPEN_LOCATION);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CHAT_INSERTED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.BACKGROUND_CHANGED);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.SHOW_LOADING);
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.LOCATION_RESULT);
	}
	
	/**
	 * chatContent is read according to chatType: 1 is plain text, 2 an image path, 3 a recorded
	 * audio path, 5 comma fields, 6 vibration content, 7 "name--number", and 51 five comma fields.
	 * Each type inserts a database record, updates the conversation summary, appends an item,
	 * scrolls and finally dispatches the record. Malformed content returns early before anything
	 * is stored, and any exception is logged and swallowed.
	 */
	protected void sendMessage(String chatContent, int chatType) {
		try {
			// Disabled so the adapter change below does not jump the list. The explicit smooth
			// scroll further down moves it instead.
			messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			ChatRecordEntity chatRecord = null;
			String chatContent2 = null;
			File file = null;
			int width, height;
			switch (chatType) {
			case 1:
				chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
						.insertTextChat(contact.getObjectId(), myInfo.getUid(),
						senderType, headPhotoId, chatContent, null);
				chatContent2 = chatContent;
				
				break;
			case 2:
				// The dimensions come from the original picture, before compression, and those
				// original values are stored on the record.
				Int2 pair = ImageUtil.getImageSize(chatContent);
				width = pair.x;
				height = pair.y;

				FtFileCenter fileCenter = FtCenterController.getInstance().center.getFileCenter();
				// The same generated name serves as the compressed file's base name, "<name>.jpg"
				// in the chat image folder, and as the reference stored in the record.
				String imageUUID = FtFileCenter.createFileName();
				
				file = new File(FtCenterController.getInstance().center.getFileCenter().getChatImageFolder(), imageUUID
						+ ".jpg");
				// The compressed copy is bounded by 1280 by 960 at the fixed quality constant.
				ImageUtil.compressImage(chatContent, file, 1280, 960, ImageUtil.COMPRESS_QUALITY);
				chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
						.insertImageChat(contact.getObjectId(), myInfo.getUid(), 
						senderType, headPhotoId, width, height, imageUUID);
				chatContent2 = getResources().getString(R.string.photo);
				break;
			case 3:
				// fileCenter and imageUUID were declared in case 2. The switch body is one scope,
				// so this case assigns them again.
				fileCenter = FtCenterController.getInstance().center.getFileCenter();
				imageUUID = FtFileCenter.createFileName();
				file = new File(fileCenter.getChatAudioFolder(), imageUUID + ".amr");
				try {
					// The recording is copied into the chat audio folder and the source deleted.
					// On IOException a toast appears and nothing is inserted or appended.
					File source = new File(chatContent);
					FileHelper.copyFile(source, file);
					source.delete();
					
					chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
							.insertAudioChat(contact.getObjectId(), myInfo.getUid(), senderType, 
							headPhotoId, voiceView.getTime(), imageUUID);
				} catch (IOException e) {
					e.printStackTrace();
					new ToastHelper(this, getResources().getString(R.string.toast_network_error));
					return;
				}
				chatContent2 = getResources().getString(R.string.voice);
				break;
			case 5:
				String[] splitStrings;
				// Without a comma the send is silently dropped. Note the argument order below: for
				// "7,42,120,80" the call receives 42, then 7, then 120 and 80. Fewer than four
				// fields throws and is caught by the outer handler.
				if (chatContent.contains(",")) {
					splitStrings = chatContent.split(",");
				} else {
					return;
				}

		        chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
						.insertEmojiChat(contact.getObjectId(), myInfo.getUid(), 
						this.senderType, headPhotoId, Long.valueOf(splitStrings[1]),
						Long.valueOf(splitStrings[0]), Integer.valueOf(splitStrings[2]),
						Integer.valueOf(splitStrings[3]));
				chatContent2 = getResources().getString(R.string.emoji);
		        break;
			case 6:
				chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
						.insertVibrationChat(contact.getObjectId(), myInfo.getUid(), senderType, 
						headPhotoId, chatContent, 5000);
				chatContent2 = getResources().getString(R.string.vibration);
				break;
		    case 7:
				String middle = "--";
		    	String[] talkSplits;
				// For "abc--3" the split gives "abc" and 3, which are passed with the constant 1
				// between them. Content without "--" is dropped.
				if(chatContent.contains(middle)) {
					talkSplits = chatContent.split(middle);
				} else {
					return;
				}
				chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
						.insertMusicChat(contact.getObjectId(), myInfo.getUid(), senderType, 
						headPhotoId, talkSplits[0], 1, Integer.valueOf(talkSplits[1]));
				chatContent2 = getString(R.string.music);
				break;
			// Exactly five comma fields are required. Field 1 is an image path whose size is
			// measured and whose file is dispatched, fields 3 and 4 are parsed as doubles, and
			// field 0 goes last. Any other count returns without storing anything.
			case 51:
				if(chatContent.contains(",")) {
					talkSplits = chatContent.split(",");
				} else {
					return;
				}
				
				if(talkSplits.length == 5) {
				
					pair = ImageUtil.getImageSize(talkSplits[1]);
					width = pair.x;
					height = pair.y;
					file = new File(talkSplits[1]);
					
					chatRecord = FtCenterController.getInstance().center.getDbCenter().chatDb()
							.insertLocationChat(contact.getObjectId(), myInfo.getUid(), senderType , 
							headPhotoId , talkSplits[2], Double.valueOf(talkSplits[3]), 
							Double.valueOf(talkSplits[4]), width, height, talkSplits[0]);
					
					chatContent2 = getString(R.string.location);
				} else {
					return;
				}
				
				break;
			}
			// The summary always uses chat type 1 here, with the short label chosen above in place
			// of the full content.
			ChatController.getInstance().updateChat(contact.getObjectId(), Long.valueOf(chatRecord.getLocalId()),
					Integer.valueOf(chatRecord.getCreateUtime()), 1, chatContent2, "", true);
			
			// Each item receives the previous item's create time, or its own when the list is
			// empty, so it can be compared with its predecessor.
			long startTime = 0;
			if (this.chatAdapter.getCount() == 0) {
				startTime = chatRecord.getCreateUtime();
			} else {
				startTime = ((ChatRecordItem) this.chatAdapter.getItem(this.chatAdapter.getCount() - 1)).getCreateTime();
			}
			ChatRecordItem recordItem = new ChatRecordItem(this, chatRecord, startTime, this.contact.getLevel() > 1);
			
			if (chatRecord.getContentType() == 2) {
				recordItem.setTimeListener(new ChatRecordTimeListener(this));
			}
			recordItem.setRecordListener(new ChatEmojiSendCallback(this, recordItem, chatType));
			// Set only for an empty list, so that a later backward page starts below this first
			// record.
			if (this.chatAdapter.getCount() == 0) {
				this.oldestChatId = recordItem.getLocalId();
			}
			this.chatAdapter.addItem(recordItem);
			this.chatAdapter.notifyDataSetChanged();
			
			// Targets index headers + footers + count, which lies at or past the last row. For
			// example, with 0 headers, 1 footer and 10 items it targets 11, while the spacer sits
			// at 10.
			messageList.smoothScrollToPositionFromTop(
					messageList.getHeaderViewsCount() + messageList.getFooterViewsCount() + this.chatAdapter.getCount(),
					0);
			
			if(this.timeoutLayout.isShown()) {
				this.timeoutLayout.setVisibility(View.GONE);
			}
			
			// Dispatch comes last, after the item is in the adapter, so status notifications for
			// this record can find it through findItemById.
			ChatController.getInstance().dispatchByType(chatRecord, chatType, file, contact.getObjectId() );
		} catch (Exception e) {
			Log.e("ChatActivity", e.toString(), e);
		}
	}
	
	/**
	 * Rebuilds every image record of the conversation into a MediaItem holding the source path,
	 * image id, sample path and a pic type: 10 maps to system, 1 to group, anything else to
	 * single. position is the index of the record whose local id equals startChatId, or 0 when
	 * none matches. The list travels as a Serializable extra to the browser.
	 */
	void openBrowsePic(long startChatId) {
		List chatRecords = FtCenterController.getInstance().center.getDbCenter().chatDb().searchImgChatsOId(contact.getObjectId());
		List mediaItems = new LinkedList();
		Intent intent = new Intent(ChatActivity.this, BrowsePicActivity.class);
		int position = 0;
		for(int i = 0;i<chatRecords.size();i++){
			ChatRecordEntity record = ChatBuilder.build((ChatRecordEntity)chatRecords.get(i));
			String fileName = ((ImageChatEntity)record).getFileName();
			File file = FtCenterController.getInstance().center.getFileCenter().getChatImageFile(fileName, ImageType.SOURCE);
			HR size = new HR();
			File sampleFile = FtCenterController.getInstance().center.getFileCenter().getSampleChatImageFile(fileName,size);
			int picType = ImageOptions.PIC_TYPE_SINGLE;
			if(IdType.getType(contact.getObjectId()) == 10){
				picType = ImageOptions.PIC_TYPE_SYSTEM;
			}
			else if(IdType.getType(contact.getObjectId()) == 1){
				picType = ImageOptions.PIC_TYPE_GROUP;
			}
			MediaItem mediaObject = new MediaItem(file.getAbsolutePath(), ((ImageChatEntity)record).getImageId(),sampleFile.getAbsolutePath() , picType);
			mediaItems.add(mediaObject);
			if(record.getLocalId() == startChatId){
				position = i;
			}
		}
		intent.putExtra("type",0);
		intent.putExtra("position", position);
		intent.putExtra("list", (Serializable)mediaItems);
	    startActivity(intent);
	}
	
	/**
	 * Level-0 contacts get the cannot-send dialog before anything else is built. The background
	 * comes from the contact's image, or a level-based default when it is empty. A chatId extra of
	 * -1 loads the newest page; any other value loads from that record to the newest, with the
	 * transcript disabled.
	 */
	protected void initViews() {
		if (contact.getLevel() == 0) {
			if (progressDialog == null) {
				progressDialog = new TwoButtonDialog(this, R.style.Progress);
			}
			progressDialog.show();
			progressDialog.setTitle(getResources().getString(R.string.chat_cannot_send));
			setProgressDismissListener();
		}
		
		contentFrame = (FrameLayout)findViewById(android.R.id.content);
		contentLayout = (LinearLayout)findViewById(R.id.linearLayout_chat_contentLayout);
		contentView = contentFrame.getChildAt(0);
		rootRelativeLayout = (MyRelativeLayout) findViewById(R.id.rootRelativeLayout);
		rootRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChatActivityLayoutListener(this));
		backgroundImage = (ImageView)findViewById(R.id.imageView_chat_background);
		messageList = (ListView)findViewById(R.id.listView_chat_listView);
		
		if (contact.getBackgroundImg() == null || contact.getBackgroundImg().isEmpty()) {
			if (contact.getLevel() > 1) {
				backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.default_background_dynamic));
			} else {
				backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.default_background_message));
			}
		} else {
			loadBackground();
		}
		
		long chatId = getIntent().getLongExtra("chatId", -1);
		
		ArrayList chatItems = new ArrayList();
		if (chatId == -1) {
			chatItems = this.loadRecentChats(pageSize);
		} else {
			messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			chatItems = this.loadChatsBetween(chatId);
			fromChatId = true;
		}
		
		// The adapter is built once. The footer is added before setAdapter because older platform
		// versions reject addFooterView after an adapter is set.
		if (this.chatAdapter == null) {
			this.chatAdapter = new ChatAdapter(this, chatItems, IdType.getType(contact.getObjectId()) == 1);

			addFooterSpacer();
			messageList.setAdapter(this.chatAdapter);
			
			if (fromChatId) {
				String edit = getIntent().getStringExtra("edit");
				if(edit != null && !edit.isEmpty()){
					inputView.setText(edit);
				}
			}
		}
		messageList.setOnScrollListener(new ChatActivityScrollListener(this));
		// Fewer than five items turns stacking from the bottom off, so a short conversation starts
		// at the top of the list.
		if(chatItems.size() < 5){
			messageList.setStackFromBottom(false);
		}
		
		previewImage = (ImageView)findViewById(R.id.imageView_chat_previewImage);
		unreadBadge = (TextView)findViewById(R.id.textView_chat_unreadBadge);
		keyboardLayout = (LinearLayout)findViewById(R.id.LinearLayout_chat_keyboardLayout);//键盘布局
		avatarView = (CircleImageView)findViewById(R.id.imageView_chat_head);
		actionButton = (ImageView)findViewById(R.id.imageView_chat_action);
		actionButton.setOnClickListener(new ChatActivityHeadClickListener(this));
		avatarView.setOnClickListener(new ChatActivityHeadClickListener2(this));
		addView = (EditTextAddView)findViewById(R.id.editTextAddView_chat_inputAddView);
		
		// These attach-menu ids define the pages of the add panel, in this order.
		final int[] ITEM_SRCIDS = { AttachMenu.CAMERA, AttachMenu.ALBUM, AttachMenu.LOCATION, AttachMenu.FILE, AttachMenu.VOICE };
		addView.loadPages(ITEM_SRCIDS);
		addView.setVisibility(View.GONE);
		
		expressionView = (EditTextExpressionView)findViewById(R.id.editTextExpressionView_chat_inputExpressionView);
		expressionView.setVisibility(View.GONE);
		expressionView.initGroups();
		expressionView.setOnItemListener(new ChatActivityEmojiListener(this));
		expressionView.setOnItemHeadListener(new ChatActivityEmojiPickListener(this));
		
		voiceView = (VoiceRecordView)findViewById(R.id.voiceView_chat_recordView);
		voiceView.setVisibility(View.GONE);
		voiceView.setChangeClick(new ChatActivityInputClickListener(this));
		voiceView.setOnComplete(new ChatActivityFileSelectListener(this));
		
		firstTextView = (TextView)findViewById(R.id.textView_chat_firstTextView);
		firstTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		firstTextView.getPaint().setAntiAlias(true);
		
		secondTextView = (TextView)findViewById(R.id.textView_chat_secondTextView);
		secondTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		secondTextView.getPaint().setAntiAlias(true);
		
		thirdTextView = (TextView)findViewById(R.id.textView_chat_thirdTextView);
		thirdTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		thirdTextView.getPaint().setAntiAlias(true);
		
		this.bottomLayout = (LinearLayout)findViewById(R.id.LinearLayout_chat_bottomLayout);
		timeoutLayout = (LinearLayout)findViewById(R.id.LinearLayout_chat_timeoutLayout);
		
		if(contact.getLevel() > 1) {
			bottomLayout.setVisibility(View.GONE);
		}
		
		// The group idle check compares seconds. 30 days is 2,592,000 seconds, so a group whose
		// last chat was 31 days ago (2,678,400 seconds) shows the timeout bar.
		if(IdType.getType(contact.getObjectId()) == 1) {
			bottomLayout.setVisibility(View.GONE);
			//弹出群聊超过一个月提示
			long lastChat = System.currentTimeMillis()/1000 - contact.getLastChatUtime();
			if( lastChat > 30 * 24 * 3600){
				ALog.log(2, tag, "GroupLastTime : " + lastChat);
				timeoutLayout.setVisibility(View.VISIBLE);
			}
		}
		
		firstTextView.setOnClickListener(new ChatActivityAddFriendClickListener(this));
		thirdTextView.setOnClickListener(new ChatSlideInClick(this));
		secondTextView.setOnClickListener(new ChatActionClick(this));
		
		// editMessage is applied after any "edit" extra, so it overwrites that text when both are
		// present.
		if(editMessage != null && !editMessage.isEmpty()) {
			inputView.setText(editMessage);
			hasDraft = true;
		}
		
		int unreadNum = ChatController.getUnreadCount(contact.getObjectId());
		// Counts from 10 to 99 are formatted as numbers. Above 99 the exact count gets a "+"
		// suffix, so 150 shows as "150+".
		if (unreadNum > 9) {
			if (unreadNum > 99) {
				unreadBadge.setText(String.format(getString(R.string.msg_unreadBadge2), String.valueOf(unreadNum) + "+"));
			} else {
				unreadBadge.setText(String.format(getString(R.string.msg_unreadBadge2), unreadNum));
			}
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setOnClickListener(new ChatHistoryLoadClick(this,unreadNum));
		}
	}

	/**
	 * A value without a comma must parse as a long image id. A non-numeric value throws in
	 * Long.valueOf and the method returns, leaving the background as the layout sets it.
	 */
	private void loadBackground() {
		String backgroundImg = contact.getBackgroundImg();
		if (backgroundImg.contains(",")) {
			backgroundImg.split(",");
		} else {
			try {
				long backgroundImgId = Long.valueOf(backgroundImg);
				loadBackgroundImage(backgroundImgId);
			} catch (Exception e) {
				return;
			}
		}
	}
	
	/**
	 * Uses the local background file when it exists. Otherwise it requests the image by id with
	 * the background options and hands the target file to the listener.
	 */
	private void loadBackgroundImage(long backgroundImgId) {
		File imageFile = FtCenterController.getInstance().center.getFileCenter().getBackgroundFile(contact.getObjectId(), backgroundImgId);
		if (imageFile.exists()) {
			ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(imageFile.getPath()),
					new ChatThumbLoadListener(this, imageFile), false, true, 2, ImageType.SOURCE, 0);
		} else {
			ImageLoader.getInstance().loadImage(
					backgroundImgId, ImageDownloader.Scheme.DRAWABLE.wrap(""), ImageOptions.getInstance().getBackgroundOptions(),
					new ChatSourceImageLoadListener(this, imageFile), false, false, 2, ImageType.SOURCE, 0);
		}
	}
	
	/**
	 * Loads every record from startChatId up to the newest. oldestChatId becomes startChatId so
	 * that older pages continue below it. Each item's start time is the previous record's create
	 * time, or its own for the first record.
	 */
	private ArrayList loadChatsBetween(long startChatId) {
		ArrayList chatItems = new ArrayList();
		List chatRecords = FtCenterController.getInstance().center.getDbCenter().chatDb()
				.searchChatsBetweenOId(contact.getObjectId(), startChatId, Long.MAX_VALUE);
		
		this.oldestChatId = startChatId;
		int i = 0;
		while (i < chatRecords.size()) {
			ChatRecordEntity chatRecord = ChatBuilder.build((ChatRecordEntity) chatRecords.get(i));
			long startTime = 0;
			if (i == 0) {
				startTime = chatRecord.getCreateUtime();
			} else {
				ChatRecordEntity lastRecord = ChatBuilder.build((ChatRecordEntity) chatRecords.get(i - 1));
				startTime = lastRecord.getCreateUtime();
			}
			ChatRecordItem chatItem = new ChatRecordItem(this, chatRecord, startTime, contact.getLevel() > 1);
			
			if (chatRecord.getContentType() == 2) {
				chatItem.setTimeListener(new ChatPlayProgressListener(this));
			}
			
			chatItem.setRecordListener(new ChatResendListener(this, chatItem));
			chatItems.add(chatItem);
			i++;
		}
		return chatItems;
	}
	
	/**
	 * Shows the loading dialog and asks to leave the group, tagged with this class name.
	 * LEAVE_GROUP_RESULT checks that tag before dismissing the dialog or finishing.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new SquareDialog(ChatActivity.this, R.style.Progress2);
		}
		loadingDialog.show();
		GroupChatManager groupManager = GroupChatManager.getInstance();
		groupManager.leaveGroup(contact.getObjectId(), getClass().getName());
	}
	
	/**
	 * Fetches up to chatNum records relative to oldestChatId and treats index 0 as the oldest,
	 * moving oldestChatId to its local id for the next page. An empty result keeps the cursor. The
	 * initial -1 start time is always overwritten.
	 */
	ArrayList loadRecentChats(int chatNum) {
		ArrayList chatItems = new ArrayList();
		List chatRecords = FtCenterController.getInstance().center.getDbCenter().chatDb()
				.searchChatsOId(contact.getObjectId(), this.oldestChatId, chatNum);
		if (chatRecords.size() != 0) {
			oldestChatId = ((ChatRecordEntity) chatRecords.get(0)).getLocalId();
		}
		int i = 0;
		while (i < chatRecords.size()) {
			ChatRecordEntity chatRecord = ChatBuilder.build((ChatRecordEntity) chatRecords.get(i));
			long startTime = -1;
			if (i == 0) {
				startTime = chatRecord.getCreateUtime();
			} else {
				ChatRecordEntity lastRecord = ChatBuilder.build((ChatRecordEntity) chatRecords.get(i - 1));
				startTime = lastRecord.getCreateUtime();
			}
			ChatRecordItem chatItem = new ChatRecordItem(this, chatRecord, startTime, contact.getLevel() > 1);
			if (chatRecord.getContentType() == 2) {
				chatItem.setTimeListener(new ChatRecordProgressListener(this));
			}
			chatItem.setRecordListener(new ChatResendListenerB(this, chatItem));
			chatItems.add(chatItem);
			i++;
		}
		return chatItems;
	}
	
	public long getObjectId2() {
		return contact.getObjectId();
	}

	/**
	 * Compares the event's window-relative Y with the view's top edge. A touch exactly on the top
	 * edge counts as above: with the top at 1500, Y 1500 returns true and 1501 returns false.
	 */
	private boolean isTouchAboveView(View view, MotionEvent motionEvent) {
		int[] loc = new int[2];
		view.getLocationInWindow(loc);
		return motionEvent.getY() > loc[1] ? false : true;
	}

	/**
	 * On ACTION_DOWN, a touch strictly inside the shown keyboard layout passes through untouched.
	 * Any other touch at or above the input's top hides the expression and add panels, restores
	 * the expression icon and hides a showing keyboard. The event is dispatched normally in every
	 * case, so closing panels never consumes the tap.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		if (this.touchPassThrough || this.keyboardLayout == null) {
			return super.dispatchTouchEvent(motionEvent);
		}
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.keyboardLayout.isShown()) {
				int[] l = new int[2];
				this.keyboardLayout.getLocationOnScreen(l);
				int loc_x2 = l[0] + this.keyboardLayout.getWidth();
				int loc_y2 = l[1] + this.keyboardLayout.getHeight();
				if (motionEvent.getRawX() > l[0] && motionEvent.getRawX() < loc_x2
						&& motionEvent.getRawY() > l[1] && motionEvent.getRawY() < loc_y2) {
					return super.dispatchTouchEvent(motionEvent);
				}
			}
			
			if (isTouchAboveView(this.inputView, motionEvent)) {
				if (this.expressionView.isShown()) {
					panelHidden = true;
					this.expressionView.setVisibility(View.GONE);
					inputView.getItemView("expression", false).setBackgroundResource(R.drawable.import_expression_btn_selector);
				}
				if (this.addView.isShown()) {
					panelHidden = true;
					this.addView.setVisibility(View.GONE);
					inputView.getItemView("expression", false).setBackgroundResource(R.drawable.import_expression_btn_selector);
				} 
				if (keyboardShowing) {
					inputView.getItemView("expression", false).setBackgroundResource(R.drawable.import_expression_btn_selector);
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					softInputRequested = true;
				}
			}
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP 
				&& this.previewImage.isShown()) {
			previewImage.setVisibility(View.GONE);
		}
		return super.dispatchTouchEvent(motionEvent);
	}
	
	/**
	 * The title uses ImageUtils.getDisplayName, while the CONTACT_UPDATED handler later sets the
	 * plain nickname instead. The settings menu is attached only for contact types other than 10
	 * and 11.
	 */
	protected void initTitleBar() {
		titleBar = (TitleBar)findViewById(R.id.titleBar_chat_titleBar);
		titleBar.setTitle(ImageUtils.getDisplayName(contact));
		titleBar.setLeftClick(new ChatHideKeyboardClick(this));
		
		if(contact != null && contact.getContactType()!=10 && contact.getContactType() !=11){
			rightMenuItems.add(new MenuItem("setting", R.color.titlebar_button_text_color, 1, R.drawable.icon_background_setting));
			titleBar.setRighClick(rightMenuItems);
			titleBar.setOnRightListener(new ChatStatusListener(this));
		}
	}

	/**
	 * Writes the conversation summary before opening settings. IdType 0 opens the single-chat
	 * settings; every other type opens the group settings. Both receive the contact extra.
	 */
	protected void openSettings() {
		sendDraft();
		Intent intent = new Intent();
		intent.putExtra("contact", contact);
		if (IdType.getType(contact.getObjectId()) == 0) {
			intent.setClass(this, SingleChatSettingActivity.class);
			startActivity(intent);
		} else {
			intent.setClass(this, GroupChatSettingActivity.class);
			startActivity(intent);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityStack.getInstance().finishTop();
	}
	
	/**
	 * There are three cases. Hidden panel with the add panel showing: the panels are swapped and
	 * the keyboard is left alone. Hidden panel with no add panel: the window switches to
	 * adjust-pan with hidden state, and the keyboard is hidden if showing, or softInputRequested
	 * is set if not. Shown panel: the icon is restored and the keyboard is toggled if it is not
	 * showing.
	 */
	final void toggleExpression() {
		View emoji = inputView.getItemView("expression", false);
		if (!this.expressionView.isShown()) {
			emoji.setBackgroundResource(R.drawable.btn_chat_keyboard_selector);
			expressionView.refreshGroups();
			if (addView.isShown()) {
				expressionView.setVisibility(View.VISIBLE);
				needsReload = false;
				addView.setVisibility(View.GONE);
			} else {
				expressionWanted = false;
				this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN 
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				expressionView.setVisibility(View.VISIBLE);
				needsReload = false;
				if (keyboardShowing) {
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					softInputRequested = true;
				}
			}
		} else {
			emoji.setBackgroundResource(R.drawable.import_expression_btn_selector);
			expressionWanted = true;
			if (!keyboardShowing) {
				InputMethodManager mm = inputMethodManager;
				mm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	/**
	 * The request type 10 passed here is the one the FRIEND_INFO_RESULT handler checks before
	 * dismissing this dialog.
	 */
	final void showRequestLoading() {
		if (loadingDialog == null) {
			loadingDialog = new SquareDialog(ChatActivity.this, R.style.Progress);
		}
		loadingDialog.show();
		FriendInfoController fiController = FriendInfoController.getInstance();
		fiController.addFriend2(10, contact.getObjectId());
	}
	
	/**
	 * Shows the shared loading dialog and uploads the file. The type is forwarded both to the task
	 * and to the callback; every caller here passes 2.
	 */
	private void uploadEmoji2(String emojiPath, int type) {
		if (loadingDialog == null) {
			this.loadingDialog = new SquareDialog(this, R.style.Progress);
		}
		loadingDialog.show();
		FtCenterController.getInstance().center.getTaskCenter().chat().uploadEmoji(
				new File(emojiPath), 0L, type, 0, null, new EmojiUploadCallback(this, type));
	}

	/**
	 * Reuses the spacer if it already exists. It starts at zero height and full width.
	 */
	private void addFooterSpacer() {
		if (footerSpacerView == null) {
			footerSpacerView = new View(this);
			footerSpacerView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 0));
		}

		messageList.addFooterView(footerSpacerView);
	}
	
	/**
	 * Requires addFooterSpacer to have run. Showing the panel sets the spacer to the sum of two
	 * panel dimensions, shows the keyboard layout and forces always-scroll; the notify call then
	 * makes the list re-lay out against the new footer. Hiding only shrinks the spacer to 0 and
	 * leaves the keyboard layout's visibility unchanged.
	 */
	protected void setInputPanelVisible(boolean visible) {
		ViewGroup.LayoutParams params = footerSpacerView.getLayoutParams();
		if (visible) {
			params.height = this.getResources().getDimensionPixelOffset(R.dimen.input_panel_height)
					+ this.getResources().getDimensionPixelOffset(R.dimen.input_panel_height2);

			keyboardLayout.setVisibility(View.VISIBLE);
			if (messageList.getTranscriptMode() != ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL) {
				messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			}
			this.chatAdapter.notifyDataSetChanged();
		} else {
			params.height = 0;
		}
		footerSpacerView.setLayoutParams(params);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodes.ALBUM && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String imageStr = bundle.getString("imgs");
			
			if (imageStr == null) {
				return;
			}
			
			// Several album picks come back joined by "--". Each path loses its file scheme prefix
			// and is sent as a separate image, in order.
			if (imageStr.contains("--")) {
				String[] imagePaths = imageStr.split("--");
				for (String path : imagePaths) {				
					this.sendMessage(ImageDownloader.Scheme.FILE.crop(path), 2);
				}
			} else {
				this.sendMessage(ImageDownloader.Scheme.FILE.crop(imageStr), 2);
			}
		}
		
		if (requestCode == RequestCodes.CAMERA && resultCode == RESULT_OK) {
			// Before login the method returns without clearing AttachMenu's path, so the path is
			// still available to onSaveInstanceState. The photo is sent only if the file exists.
			String lastPath = AttachMenu.getInstance().getLastPhotoPath();
			if (this.myInfo == null) {
				return;
			}
			AttachMenu.getInstance().clearLastPhotoPath();
			if (lastPath != null && lastPath.length() != 0) {
				File lastFile = new File(lastPath);
				if (lastFile.exists()) {
					this.sendMessage(lastPath, 2);
				}
			}
		}
		
		if(requestCode == RequestCodes.EMOJI_ALBUM && resultCode == RESULT_OK) {
			String filepath = data.getStringExtra("result"); // 拿取图片路径
			if(emojiAdapter != null) {
				uploadEmoji2(filepath, 2);
			}
		}
		
		// The captured emoji photo goes to the cropper, and the cropped result comes back as
		// PHOTO_CUT. The media scan runs in parallel on the original path.
		if(requestCode == RequestCodes.EMOJI_CAMERA && resultCode == RESULT_OK) {
			String lastPath = photoPicker.getPhotoPath();
			Intent intent = new Intent(this,
					PhotoCutActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("img", lastPath);
			intent.putExtras(bundle);
			startActivityForResult(intent, RequestCodes.PHOTO_CUT);
			
			mediaScanner = new  MediaScannerConnection(this, new  ChatMediaScanListener(this, lastPath));
			mediaScanner.connect();
		}
		
		// Both the album and crop results upload with type 2, and only while emojiAdapter exists.
		if(requestCode == RequestCodes.PHOTO_CUT && resultCode == RESULT_OK) {
			String filepath = data.getStringExtra("result"); // 拿取图片路径
			if(emojiAdapter != null) {
				uploadEmoji2(filepath, 2);
			}
		}
		
		if(requestCode == RequestCodes.EMOJI_LIST && resultCode == RESULT_OK) {
			expressionView.loadGroup(1, false, 0);
		}
		
		if(requestCode == RequestCodes.EMOJI_PAGE && resultCode == RESULT_OK) {
			expressionView.loadHeadGroup(1, false, 0);
		}
	}
	
	private void setProgressDismissListener() {
		progressDialog.setOnDismissListener(new ChatDismissListener(this));
	}
	
	/**
	 * Every branch first filters by id, and most then compare an object id in args with the
	 * current contact, so events for other conversations are ignored. Branches that touch rows
	 * scan only the attached children of the list, matching each holder's sendTime with the
	 * record's local id.
	 */
	@Override
	public void didReceivedNotification(int id, Object... args) {
		
		// args[0] is the record and args[2] the new status. The adapter item is updated first, so
		// rows bound later read the new status. Visible rows then switch: -1 shows a clickable
		// status icon that resends, 0 shows the progress bar, and 1 hides both.
		if (id == NotificationCenter.CHAT_STATUS_CHANGED) {
			ChatRecordEntity chatRecord = (ChatRecordEntity) args[0];
			if (chatRecord == null) {
				return;
			}
			
			ChatRecordItem matchedItem = this.chatAdapter.findItemById(chatRecord.getLocalId());
			if (matchedItem == null) {
				return;
			}
			
			int chatStatus = (Integer) args[2];
			matchedItem.setRecordStatus(chatStatus);
			
			int itemCount = messageList.getChildCount();

			for (int i = 0; i < itemCount; i++) {
				View itemView = messageList.getChildAt(i);
				if (itemView.getTag() == null
						|| !(itemView.getTag() instanceof ChatViewHolder)) {
					continue;
				}

				ChatViewHolder holder = (ChatViewHolder)itemView.getTag();
				if (holder.sendTime != chatRecord.getLocalId()) {
					continue;
				}
				switch (chatStatus) {
				case -1:
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
					final ChatResendListener resend = new ChatResendListener(this, matchedItem);
					holder.statusIcon.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { resend.onRecord(chatRecord); } });
					break;
				case 0:
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.statusIcon.setVisibility(View.GONE);
					break;
				case 1:
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.GONE);
					break;
				}
			}
		} else if(id == NotificationCenter.CONTACT_UPDATED) {
			long objectId = (Long) args[0];
			boolean success = (Boolean) args[1];
			if(objectId == contact.getObjectId() && success) {
				ContactEntity contactEntity = (ContactEntity) args[3];
				if(contactEntity != null) {
					contact = contactEntity;
					titleBar.setTitle(contact.getNickname());
				}
			}
		} else if (id == NotificationCenter.RECEIVE_MESSAGE) {
			ChatRecordEntity chatRecord = (ChatRecordEntity) args[0];
			if (chatRecord == null) {
				ALog.log(2, "ChatActivity",
						"BroadCastManager.RECEIVE_MESSAGE == null");
				return;
			}
			
			if (chatRecord.getObjectId() != contact.getObjectId()) {
				return;
			}
			
			// An incoming record's start time is the current last item's create time, or its own
			// when the list is empty.
			int count = this.chatAdapter.getCount();
			ChatRecordItem lastItem = null;
			ChatRecordItem recordItem = null;
			if (count == 0) {
				recordItem = new ChatRecordItem(this, chatRecord, chatRecord.getCreateUtime(), contact.getLevel() > 1);
			} else {
				lastItem = (ChatRecordItem) this.chatAdapter.getItem(count - 1);
				recordItem = new ChatRecordItem(this, chatRecord,
						lastItem.getCreateTime(), contact.getLevel() > 1);
			}
			if (chatRecord.getContentType() == 2) {
				recordItem.setTimeListener(new ChatUploadProgressListener(this));
			}
			if(this.chatAdapter.getCount() == 0) {
				this.oldestChatId = recordItem.getLocalId();
			}
			int lastCount;
			if (!this.autoScrollToBottom) {
				messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			} else {
				messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

				// The scroll target is computed from the count before the new item is added, while
				// always-scroll mode keeps the list at the bottom once the new row appears.
				lastCount = this.chatAdapter.getCount();
				messageList.smoothScrollToPositionFromTop(
						this.messageList.getHeaderViewsCount() + this.messageList.getFooterViewsCount() + lastCount, 0);
			}
			
			this.chatAdapter.addItem(recordItem);
			this.chatAdapter.notifyDataSetChanged();
			
			if(this.timeoutLayout.isShown()) {
				this.timeoutLayout.setVisibility(View.GONE);
			}
			
		} else if (id == NotificationCenter.GROUP_CHECKED) {
			// Ignored unless args[2] is true. args[1] true marks the screen as exiting and
			// finishes it without a summary; false shows the cannot-send dialog.
			long objectId = (Long) args[0];
			if (!(Boolean) args[2]) {
				return;
			}
			if (objectId == contact.getObjectId()) {
				if ((Boolean) args[1]) {
					exiting = true;
					ActivityStack.getInstance().finishTop();
				} else {
					if (progressDialog == null) {
						progressDialog = new TwoButtonDialog(ChatActivity.this, R.style.Progress);
					}
					progressDialog.show();
					progressDialog.setTitle(getResources().getString(R.string.chat_cannot_send));
					setProgressDismissListener();
				}
			}
		} else if (id == NotificationCenter.GET_GROUP_FAILED) { 
			// An object id of -1 is ignored here and in CHAT_FORBIDDEN.
			long objectId = (Long) args[0];
			if (objectId == -1) {
				return;
			}
			if (objectId == contact.getObjectId()) {
				if(progressDialog == null) {
					progressDialog = new TwoButtonDialog(ChatActivity.this, R.style.Progress);
				}
				progressDialog.show();
				progressDialog.setTitle(getResources().getString(R.string.tipGroupExcit));
				setProgressDismissListener();
			}
		} else if (id == NotificationCenter.CHAT_FORBIDDEN) {
			long objectId = (Long) args[0];
			if (objectId == -1) {
				return;
			}
			if (objectId == this.contact.getObjectId()) {
				if(progressDialog == null) {
					progressDialog = new TwoButtonDialog(ChatActivity.this, R.style.Progress);
				}
				progressDialog.show();
				progressDialog.setTitle(getResources().getString(R.string.chat_tip_cannot_chat));
				setProgressDismissListener();
			}
		} else if (id == NotificationCenter.CONTACT_CHANGED) {
			ContactEntity contactEntity = (ContactEntity) args[0];
			if(contactEntity != null) {
				contact = contactEntity;
			}
		} else if (id == NotificationCenter.CHAT_CLEARED) {
			long objectId = (Long) args[0];
			if(objectId == contact.getObjectId()) {
				// Empties the adapter only. oldestChatId keeps its previous value.
				this.chatAdapter.clear();
				this.chatAdapter.notifyDataSetChanged();
			}
		} else if (id == NotificationCenter.EMOJI_UPLOADED) {
			this.expressionView.loadGroup(1, needsReload, 0);
		} else if(id == NotificationCenter.AUDIO_PROGRESS) {
			// args[1] is the seek progress and args[2] the elapsed seconds. The first progress
			// event on an unread row marks it read in both the model and the database. Seconds
			// format as 7 → "0:07", 42 → "0:42" and 60 → "1:00".
			long chatId = (Long) args[0];
			int progress, time;
			for(int i=0; i<this.messageList.getChildCount(); i++) {
				View childView = this.messageList.getChildAt(i);
				if(childView.getTag() == null || !(childView.getTag() instanceof AudioViewHolder)) {
					continue;
				}
				AudioViewHolder holder = (AudioViewHolder) childView.getTag();
				if(holder.sendTime != chatId) {
					continue;
				}
				progress = ((Integer) args[1]);
				time = ((Integer) args[2]);
				ChatRecordItem item = this.chatAdapter.findItemById(chatId);
				if(holder.unreadDot.isShown()) {
					item.getRecord().setIsRead(1);
					holder.unreadDot.setVisibility(View.GONE);
					
					FtCenterController.getInstance().center.getDbCenter().chatDb().updateChatReadCId(item.getRecord().getChatId(), 1);
				}
				holder.seekBar.setProgress(progress);
				String timeStr = "";
				if(time < 10) {
					timeStr = "0:0" + time;
				} else if(time == 60) {
					timeStr = "1:00";
				} else {
					timeStr = "0:" + time;
				}
				String origin = holder.title.getText().toString();
				if(timeStr != null && !timeStr.isEmpty() && !origin.equals(timeStr)) {
					holder.title.setText(timeStr);
				}
			}
		} else if (id == NotificationCenter.AUDIO_ROUTE_CHANGED) {
			boolean isSpeaker = (Boolean) args[0];
			Log.e("CHANGED_AUDIOROUTE", "" + isSpeaker);
			// True routes the volume keys to the voice-call stream; false restores the default
			// stream choice.
			if (isSpeaker) {
				setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
			} else {
				setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
			}
		} else if(id == NotificationCenter.AUDIO_STATE_CHANGED) {
			long chatId = (Long) args[0];
			for(int i=0; i<this.messageList.getChildCount(); i++) {
				View childView = this.messageList.getChildAt(i);
				if(childView.getTag() == null || !(childView.getTag() instanceof AudioViewHolder)) {
					continue;
				}
				AudioViewHolder holder = (AudioViewHolder) childView.getTag();
				ChatRecordItem item = this.chatAdapter.findItemById(chatId);
				// Progress is derived from item state and media length using integer math. With
				// length 20 and state 5, received audio shows 25 and own audio shows 75.
				int duration = ((AudioChatEntity)ChatBuilder.build(item.getRecord())).getMediaLength();
				if(holder.sendTime != chatId) {
					continue;
				}
				
				if (item.getRecord().getIsMy() == 0) {
					holder.voiceIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_voice_unrecorded));
					holder.seekBar.setProgress(item.getState() * 100 / duration);
				} else {
					if (item.isSelected()) {
						holder.voiceIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_voice_stop));
					} else {
						holder.voiceIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_voice_start));
					}
					holder.seekBar.setProgress(100 - item.getState() * 100 / duration);
				}
			}
		} else if(NotificationCenter.TOGGLE_EXPRESSION == id) {
			toggleExpression();
		} else if(id == NotificationCenter.SEND_MESSAGE) {
			// args[0] is the chat type and args[1] the content string, passed unchanged to
			// sendMessage.
			int sendType = (Integer) args[0];
			sendMessage((String) args[1], sendType);
		} else if(id == NotificationCenter.VIBRATION_PROGRESS) {
			long chatId = (Long) args[0];
			for(int i=0; i<this.messageList.getChildCount(); i++) {
				View childView = this.messageList.getChildAt(i);
				if(childView.getTag() == null || !(childView.getTag() instanceof VibratorViewHolder)) {
					continue;
				}
				VibratorViewHolder holder = (VibratorViewHolder) childView.getTag();
				if(holder.sendTime != chatId) {
					continue;
				}
				if(!holder.vibratorView.isShowProgress()) {
					holder.vibratorView.setShowProgress(true);
				}
				// args[1] is the float progress. A true args[2] turns the progress display off
				// after the final value is set.
				float time = (Float) args[1];
				holder.vibratorView.setProgress(time);
				if((Boolean)args[2]) {
					holder.vibratorView.setShowProgress(false);
				}
			}
		} else if (id == NotificationCenter.FRIEND_INFO_RESULT) {
			// Only results for request type 10 are handled, which is the type showRequestLoading
			// sends. On success the contact is replaced, the bottom bar hidden and the
			// level-2-style default background applied.
			if((Integer)args[0] == 10) {
				if(loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}	
				long objectId = (Long) args[1];
				boolean success = (Boolean) args[2];
				if(objectId == contact.getObjectId() && success) {
					ContactEntity tempContact = (ContactEntity) args[3];
					contact = tempContact;
					bottomLayout.setVisibility(View.GONE);
					backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.default_background_dynamic));
				}
			}
		} else if (id == NotificationCenter.LOGIN_FINISHED) {
			// Completes setup that onCreate skipped, marks the chat read, and sends any photo path
			// restored from saved state.
			initAfterLogin();
			ChatController.getInstance().markChatRead(this.contact);
			if (cameraPath != null) {
				this.sendMessage(this.cameraPath, 2);
			}
		} else if(id == NotificationCenter.LEAVE_GROUP_RESULT) {
			long objectId = (Long) args[0];
			String name = (String) args[2];
			// args[2] must equal this class name, the tag showLoading sent, so results of other
			// screens' leave requests are ignored.
			if(objectId == contact.getObjectId() && name.equals(getClass().getName())) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				boolean mod = (Boolean) args[1];
				if(mod) {
					ActivityStack.getInstance().finishTop();
				}
			}
		} else if(id == NotificationCenter.MUSIC_STATE) {
			long chatId = (Long) args[0];
			for(int i=0; i<this.messageList.getChildCount(); i++) {
				View childView = this.messageList.getChildAt(i);
				if(childView.getTag() == null || !(childView.getTag() instanceof MusicViewHolder)) {
					continue;
				}
				MusicViewHolder holder = (MusicViewHolder) childView.getTag();
				if(holder.sendTime != chatId) {
					continue;
				}
				// 1播放 0暂停 2进度
				switch ((Integer)args[1]) {
				case 0:
					holder.musicView.stopAnimation();
					holder.musicView.reset();
					break;
					
				case 1:
					holder.musicView.startAnimation();
					break;
					
				case 2:
					// Only the progress case reads args[2], as a long time value.
					long time = (Long) args[2];
					holder.musicView.startPlaying();
					holder.musicView.setTime(time);
					holder.musicView.invalidate();
					break;
				}
			}
		} else if(id == NotificationCenter.PREVIEW_IMAGE) {
			// When true, args[1] is the object id, args[2] the media type as a long, and args[3]
			// the message type.
			boolean preview = (Boolean)args[0];
			if(preview) {
				this.previewImage.setVisibility(View.VISIBLE);
				long objectId = (Long) args[1];
				long mediaType = (Long) args[2];
				int messageType = (Integer) args[3];
				loadPreviewImage(objectId,mediaType,messageType);
			} else {
				this.previewImage.setVisibility(View.GONE);
			}
		} else if(id == NotificationCenter.HIDE_ADD_PANEL) {//取消
			if(this.addView.isShown()) {
				this.panelHidden = true;
				this.addView.setVisibility(View.GONE);
			}
			// The add panel's pager is reset even when the panel was already hidden.
			this.addView.showPager();
		} else if(id == NotificationCenter.OPEN_LOCATION) {
			if(this.addView.isShown()) {
				this.panelHidden = true;
				this.addView.setVisibility(View.GONE);
			}
			startActivity(new Intent(this,LocationActivity.class));
		} else if(id == NotificationCenter.CHAT_INSERTED) {
			long objectId = (Long) args[0];
			if(objectId == contact.getObjectId()) {
				// Mirrors the append path in sendMessage for a record created elsewhere: previous
				// timestamp, image listener, cursor set on an empty list, then append and scroll
				// to the bottom.
				ChatRecordEntity chatRecord = (ChatRecordEntity) args[1];
				long startTime = 0;
				if (this.chatAdapter.getCount() == 0) {
					startTime = chatRecord.getCreateUtime();
				} else {
					startTime = ((ChatRecordItem) this.chatAdapter.getItem(this.chatAdapter.getCount() - 1)).getCreateTime();
				}
				ChatRecordItem recordItem = new ChatRecordItem(this, chatRecord, startTime, contact.getLevel() > 1);
				if (chatRecord.getContentType() == 2) {
					recordItem.setTimeListener(new ChatSendProgressListener(this));
				}
				
				recordItem.setRecordListener(new ChatResendListenerC(this, recordItem));
				if (this.chatAdapter.getCount() == 0) {
					this.oldestChatId = recordItem.getLocalId();
				}
				
				this.chatAdapter.addItem(recordItem);
				this.chatAdapter.notifyDataSetChanged();
				
				messageList.smoothScrollToPositionFromTop(
						messageList.getHeaderViewsCount() + messageList.getFooterViewsCount() + this.chatAdapter.getCount(),
						0);
				
				if(this.timeoutLayout.getVisibility() == View.VISIBLE) {
					this.timeoutLayout.setVisibility(View.GONE);
				}
			}
		} else if(id == NotificationCenter.BACKGROUND_CHANGED) {
			// A photo id of 0 restores the level-based default. Any other id loads only if the
			// local file already exists; otherwise the current background stays.
			long oId = (Long) args[0];
			boolean success = (Boolean) args[1];
			if(oId == contact.getObjectId() && success) {
				long photoId = (Long) args[2];
				if(photoId == 0) {
					if (contact.getLevel() > 1) {
						backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.default_background_dynamic));
					} else {
						backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.default_background_message));
					}
				} else {
					File imageFile = FtCenterController.getInstance().center.getFileCenter()
							.getBackgroundFile(contact.getObjectId(), photoId);
					if (imageFile.exists()) {
						ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(imageFile.getPath()),
								new ChatThumbLoadListenerB(this, imageFile), false, true, 2, ImageType.SOURCE, 0);
					}
				}
			}
		} else if(id == NotificationCenter.SHOW_LOADING) {
			if(loadingDialog == null) {
				loadingDialog = new SquareDialog(this, R.style.Progress2);
			}
			loadingDialog.show();
		} else if(id == NotificationCenter.LOCATION_RESULT) {
			// Acts only while the loading dialog is showing. Type 1 additionally hides the add
			// panel and resets its pager.
			if(loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				final int type = (Integer) args[0];
				if(type == 1) {
					if(this.addView.isShown()) {
						this.panelHidden = true;
						this.addView.setVisibility(View.GONE);
					}
					this.addView.showPager();
				}
			}
		}
	}
	
	/**
	 * Shows the loading placeholder first. Message type 9 is checked before media type and loads a
	 * photo from its sample and middle files. Media type 4 uses the emoji panel item's URL. Media
	 * type 3 maps ids 1 and 0 to built-in drawables and otherwise prefers the local sample file.
	 * Any other case shows the default image for id 0, else the local emoji file or a remote load
	 * by id.
	 */
	private void loadPreviewImage(long objectId,long mediaType,int messageType) {
		DisplayImageOptions options = ImageOptions.getInstance().getPreviewOptions();
		previewImage.setImageResource(R.drawable.loading_pic);
		if(messageType == 9) {
			HR size = new HR();
			File sampleFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(objectId,size);
			File uri = FtCenterController.getInstance().center.getFileCenter().getPhotoFile
					(objectId, ImageType.MIDDLE);
				
			ImageUtils.loadImage4(objectId, size, uri, sampleFile, previewImage, null,
					R.drawable.default_image, 0);
		} else if(mediaType == 4) {
			Notice notice = EmojiPanelFactory.getInstance().getItem(objectId);
			if(notice != null) {
				ImageLoader.getInstance().displayImage(notice.getUrl(),
						previewImage,options, false, true, 0, ImageType.MIDDLE, 0);
			}
		} else if(mediaType == 3) {
			if (objectId == 1) {
				ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.avatar)),
						previewImage, options,
						false, true, 0, ImageType.MIDDLE, 0);
			} else if(objectId == 0) {
				ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.default_image)),
						previewImage, options, false, true, 0, ImageType.MIDDLE, 0);
			} else {
				HR size = new HR();
				
				File sampleFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(objectId, size);
				File file = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(objectId, ImageType.MIDDLE);
				
				if (sampleFile.exists()) {
					ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(sampleFile.getAbsolutePath()),
							previewImage, false, true, 0, ImageType.SOURCE, 0);
				} else {
					ImageLoader.getInstance().displayImage(
							objectId, ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.default_image)),
							new ImageViewAware(previewImage), options,
							new ChatAvatarLoadListener(this, file), false, false, 0, ImageType.SOURCE, 0);
				}
			}
		} else {
			if (objectId == 0) {
				ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.default_image)),
						previewImage, options, false, true, 0, ImageType.SOURCE, 0);
			} else {
				File emojiFile = FtCenterController.getInstance().center.getFileCenter().getEmojiFile(2L, objectId);
				if (emojiFile.exists()) {
					ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(emojiFile.getAbsolutePath()),
							previewImage, options, false, true, 0, ImageType.SOURCE, 0);
				} else {
					ImageLoader.getInstance().displayImage(
							objectId, ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.default_image)),
							new ImageViewAware(previewImage), options,
							new ChatAvatarLoadListenerB(this, emojiFile), false, false, 0, ImageType.SOURCE, 1);
				}
			}	
		}
	}
}
