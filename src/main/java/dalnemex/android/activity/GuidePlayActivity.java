/*
 * Runs an onboarding sequence of overlay views pushed onto a ViewStack that fills the screen. The
 * first step comes from the "type" extra and defaults to TYPE_START. When no token is present yet,
 * the activity waits for one REFRESH notification and then shows that step. Each step view gets a
 * listener object holding this activity. showDialogForType, loadFriends, uploadPhotos and
 * sendPhotoHistory are the entry points for moving on, retrying or uploading. Back presses pop the
 * top view, and activity results go to the top view when it is a PhotoSelectView.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.core.entity.base.FriendDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.ViewStack;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.photopicker.ButtonBar;
import dalnemex.android.photopicker.ButtonWithLabelView;
import dalnemex.android.photopicker.PhotoSelectView;
import dalnemex.android.photopicker.SingleButtonView;

public class GuidePlayActivity extends Activity implements NotificationListener
{
	/**
	 * Step codes for the "type" extra, matched by value in showDialogForType; any value outside 1
	 * to 9 shows no view at all.
	 */
	public static int TYPE_START = 1;
	public static int TYPE_FRIEND_GUIDE = 2;
	public static int TYPE_PHOTO_GUIDE = 3;
	public static int TYPE_ALBUM_GUIDE = 4;
	public static int TYPE_INTIMACY_GUIDE = 5;
	public static int TYPE_LEVEL_GUIDE = 6;
	public static int TYPE_DONE = 7;
	public static int TYPE_SELECT_PHOTO = 8;
	public static int TYPE_MULTI_PHOTO = 9;
	/** Friends were added from the phonebook: the photo-count step for the "list" extra. */
	public static int TYPE_FRIENDS_ADDED = TYPE_PHOTO_GUIDE;
	/** The phonebook is empty: no photo steps, straight to the last step. */
	public static int TYPE_NO_CONTACTS = TYPE_DONE;
	/**
	 * Holds the pushed step views in order; the last one in its list is treated as the view on
	 * screen.
	 */
	private ViewStack popupManager;
	SquareDialog progressDialog;
	TwoButtonDialog messageDialog;
	TwoButtonDialog secondMessageDialog;
	private final int sampleLimit = 5;
	private final int displayLimit = 5;
	/**
	 * Filled once by loadFriends from the friend database. showFriendsDialog reads it without a
	 * null check, so loadFriends has to run before TYPE_LEVEL_GUIDE is shown.
	 */
	private List friendList = null;
	Handler handler = new GuidePlayHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		popupManager = new ViewStack(this, layout);
		setContentView(layout);
		ActivityStack.getInstance().push(this);
		int type = getIntent().getIntExtra("type", TYPE_START);
		// Without a token the step is deferred: checkLogin only subscribes to REFRESH, and
		// didReceivedNotification shows the step later.
		if (FtCenterController.getInstance().isTokenPresent())
		{
			showDialogForType(type);
		}
		else
		{
			checkLogin();
		}
	}
	
	private void checkLogin()
	{
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.REFRESH);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing here also covers the cases where REFRESH never arrived or the observer was
		// never added.
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.REFRESH);
	}
	
	@SuppressWarnings({ "deprecation", "rawtypes" })
	protected void uploadPhotos(final Map map)
	{
		// A finishing activity gets no dialog.
		if (!isFinishing())
		{
			// One dialog is reused, and each call replaces both listeners. The button labelled
			// reupload sends the same map again; the other one skips the upload.
			if (messageDialog == null)
			{
				messageDialog = new TwoButtonDialog(GuidePlayActivity.this,
						R.style.AppTheme_Dialog_TwoButton);
			}
			messageDialog.show();
			messageDialog.setTitle(getString(R.string.upload_current_photo));
			messageDialog.setConfirmText(getString(R.string.reupload));
			messageDialog.setOnConfirmClickListener(new GuideRetryClickListener(
					this, map));
			messageDialog.setOnCancelClickListener(new GuideSkipDialogClickListener(
					this));
		}
	}

	@SuppressWarnings("rawtypes")
	protected void sendPhotoHistory(final Map map)
	{
		// Counts an analytics event, then sends the map to the user task; PhotoUploadCallback,
		// holding this activity, handles the outcome.
		MobclickAgent.onEvent(this, "uploadHistoryImg");
		FtCenterController.getInstance().center
				.getTaskCenter()
				.user()
				.updatePhotos(
						map,
						new PhotoUploadCallback(this));
	}

	/**
	 * A plain if-chain over the step codes. TYPE_FRIENDS_ADDED and TYPE_NO_CONTACTS share their
	 * values with TYPE_PHOTO_GUIDE and TYPE_DONE, so they land in those branches.
	 */
	void showDialogForType(int type)
	{
		if (type == TYPE_START)
		{
			showStartDialog();
		}
		else if (type == TYPE_FRIEND_GUIDE)
		{
			showPhotoTipDialog();
		}
		else if (type == TYPE_PHOTO_GUIDE)
		{
			showPhotoCountDialog();
		}
		else if (type == TYPE_ALBUM_GUIDE)
		{
			showPhotoListDialog();
		}
		else if (type == TYPE_INTIMACY_GUIDE)
		{
			showIntimacyDialog();
		}
		else if (type == TYPE_LEVEL_GUIDE)
		{
			showFriendsDialog();
		}
		else if (type == TYPE_DONE)
		{
			showAlbumDialog();
		}
		else if (type == TYPE_SELECT_PHOTO)
		{
			showSelectPhotoDialog();
		}
		else if (type == TYPE_MULTI_PHOTO)
		{
			showMultiPhotoDialog();
		}
	}
	
	private void showMultiPhotoDialog()
	{
		ButtonWithLabelView view = new ButtonWithLabelView(this,
				getString(R.string.great), getString(R.string.known_person_lst),
				R.drawable.bg_guide_base);
		view.setOnClick(new GuideAddFriendClickListener(this));
		popupManager.push(view);
	}
	
	private void showSelectPhotoDialog()
	{
		ButtonBar bar = new ButtonBar(this, getString(R.string.select_photo),
				getString(R.string.to_app), R.drawable.bg_guide_select_top);
		bar.setCommitClick(new GuideFourthStepClickListener(this));
		bar.setCancelClick(new GuideSkipToMainClickListener(this));
		popupManager.push(bar);
	}
	
	private void showAlbumDialog()
	{
		SingleButtonView view = new SingleButtonView(this,
				getString(R.string.enter_app_the_third),
				R.drawable.bg_guide_double_confirm_right);
		view.setOnClick(new GuideEnterMainClickListener(this));
		popupManager.push(view);
	}
	
	private void showFriendsDialog()
	{
		StringBuffer sb = new StringBuffer();
		int level2_2Count = 0;
		// Collects nicknames of friends whose second level is above 1 and counts all of them. The
		// count check admits names while the count is 0 to 5, so at most six names are joined.
		// With eight such friends the text has six names and the count is 8.
		for (int i = 0; i < friendList.size(); i++)
		{
			if (((FriendDetailEntity)friendList.get(i)).getLevel2() > 1)
			{
				if (level2_2Count <= 5)
				{
					sb.append(
							FtCenterController
									.getInstance()
									.center
									.getDbCenter()
									.contactDb()
									.searchContact(
											((FriendDetailEntity)friendList.get(i))
													.getUid()).getNickname()).append(
							"、");
				}
				level2_2Count++;
			}
		}
		// Drops the separator after the last name; with no matching friend the string stays empty.
		if (sb.length() > 0)
		{
			sb.setLength(sb.length() - 1);
		}
		ButtonWithLabelView view = new ButtonWithLabelView(this,
				getString(R.string.question), String.format(
						getString(R.string.question_content), sb.toString(),
						level2_2Count), R.drawable.bg_guide_base);
		view.setOnClick(new GuideFifthStepClickListener(this));
		popupManager.push(view);
	}
	
	private void showIntimacyDialog()
	{
		SingleButtonView view = new SingleButtonView(this,
				getString(R.string.intimacy_detail), R.drawable.txt_guide);
		view.setOnClick(new GuideFirstStepClickListener(this));
		popupManager.push(view);
	}

	private void showPhotoListDialog()
	{
		// The "list" extra is passed on as read, with no null check here.
		ArrayList list = (ArrayList)getIntent().getSerializableExtra("list");
		PhotoSelectView view = new PhotoSelectView(this, getString(R.string.desc3), R.drawable.bg_guide_base, list);
		view.setClick(new GuideUploadClickListener(this, view));
		popupManager.push(view);
	}
	
	protected void loadFriends()
	{
		// Later calls reuse the list from the first query, so friends added since then are not
		// seen.
		if (friendList == null)
		{
			friendList = FtCenterController.getInstance().center.getDbCenter().friendDb().searchAllFds();
		}
		int i = 0;
		for (; i < friendList.size(); i++)
		{
			if (((FriendDetailEntity)friendList.get(i)).getLevel2() > 1)
			{
				break;
			}
		}
		// The intimacy step is shown only when some friend has a second level above 1
		if (i < friendList.size())
		{
			showDialogForType(TYPE_INTIMACY_GUIDE); 
		}
		else
		{
			showDialogForType(TYPE_DONE);
		}
	}
	
	/**
	 * Picks the header image by the size of the "list" extra. Sizes 1 to 4 select the matching
	 * image, while 0, anything above 4 and a missing list all use the fifth; for example, seven
	 * photos give photo5.
	 */
	private void showPhotoCountDialog()
	{
		int resId = 0;
		ArrayList list = (ArrayList)getIntent().getSerializableExtra("list");
		if (list != null)
		{
			switch (list.size())
			{
				case 1:
					resId = R.drawable.txt_couple_guide_photo1;
					break;
				case 2:
					resId = R.drawable.txt_couple_guide_photo2;
					break;
				case 3:
					resId = R.drawable.txt_couple_guide_photo3;
					break;
				case 4:
					resId = R.drawable.txt_couple_guide_photo4;
					break;
				default:
					resId = R.drawable.txt_couple_guide_photo5;
					break;
			}
		}
		else
		{
			resId = R.drawable.txt_couple_guide_photo5;
		}
		ButtonBar bar = new ButtonBar(this, getString(R.string.read_photos),
				getString(R.string.read_photos_content), resId);
		bar.setCommitClick(new GuideSecondStepClickListener(this));
		bar.setCancelClick(new GuideNextClickListener(this));
		popupManager.push(bar);
	}
	
	private void showPhotoTipDialog()
	{
		SingleButtonView view = new SingleButtonView(this,
				getString(R.string.detect_location_desc),
				R.drawable.bg_guide_location);
		view.setOnClick(new GuideAddFriendByLocationClickListener(this));
		popupManager.push(view);
	}
	
	private void showStartDialog()
	{
		SingleButtonView view = new SingleButtonView(this,
				getString(R.string.start_guide),
				R.drawable.bg_guide_double_confirm_left);
		view.setOnClick(new GuideThirdStepClickListener(this));
		popupManager.push(view);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back pops the top step view; super is not called, so the default finish of the activity
		// does not happen here.
		popupManager.pop();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			// Only a successful result reaches the top view, and only when that view is a
			// PhotoSelectView; other results are dropped.
			if (popupManager.getViews().size() != 0)
			{
				if (popupManager
						.getViews()
						.get(popupManager.getViews().size() - 1) instanceof PhotoSelectView)
				{
					((PhotoSelectView)popupManager.getViews().get(
							popupManager.getViews().size() - 1))
							.onActivityResult(requestCode,
									resultCode, data);
				}
			}
		}
	}
	
	@Override
	public void didReceivedNotification(int id, Object... args)
	{
		if (id == NotificationCenter.REFRESH)
		{
			// Unsubscribes first so that a later REFRESH cannot push the same step a second time.
			NotificationCenter.getInstance().removeObserver(this,
					NotificationCenter.REFRESH);
			int type = getIntent().getIntExtra("type", TYPE_START);
			showDialogForType(type);
		}
	}
}
