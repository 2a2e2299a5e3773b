/*
 * Lists the head-photo history of the contact passed in the "contact" extra and lets the user
 * upload a new photo. loadPhotos shows a progress dialog and asks the user task for photos.
 * onPhotosLoaded turns the finished GetPhotosTask into AvatarItem rows or shows the empty view. A
 * new photo comes from the picker, or from the camera through PhotoCutActivity, and uploadAvatar
 * sends it through FriendInfoController. Results come back as notifications: PHOTO_UPDATED and
 * PHOTO_DELETED close the progress dialog and edit the list, and REFRESH re-runs initView.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.bean.user.HeadPhotoBean;
import ft.core.entity.base.ContactEntity;
import ft.core.task.user.GetPhotosTask;
import ft.core.task.user.UpdatePhotoTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.adapter.HistoryAvatarAdapter;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.AvatarItem;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;

public class HistoryAvatarActivity extends BaseActivity implements NotificationListener
{
	
	private ListView listView;
	private LinearLayout contentLayout;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private HistoryAvatarAdapter avatarAdapter;
	PhotoPickDialog photoPickDialog;
	/**
	 * Camera output path restored after the activity is recreated, when photoPickDialog no longer
	 * exists.
	 */
	private String cameraPhotoPath;
	SquareDialog progressDialog;
	/**
	 * Replaced on each camera result; its listener receives the captured path.
	 */
	MediaScannerConnection mediaScanner;
	
	private ContactEntity contact;
	
	private final String tag = "HistoryAvatarActivity";
	
	Handler handler = new HistoryAvatarHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_history_avatar, this);
		if (savedInstanceState != null)
		{
			cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
		}
		initTitle();
		// Observers are registered whether or not a token is present, so every later REFRESH
		// re-runs initView and reloads the photos.
		registerObservers();
		if (FtCenterController.getInstance().isTokenPresent())
		{
			initView();
		}
	}
	
	private void registerObservers()
	{
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.PHOTO_DELETED);
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.PHOTO_UPDATED);
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.REFRESH);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.PHOTO_DELETED);
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.PHOTO_UPDATED);
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.REFRESH);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only a live dialog's path is saved; without one, nothing is written.
		if (photoPickDialog != null)
		{
			outState.putString("cameraPhotoPath", photoPickDialog.getPhotoPath());
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void initTitle()
	{
		titlebar_title.setTitle(getResources().getString(
				R.string.self_history_avatar));
		titlebar_title.setLeftClick(new HistoryAvatarCancelClickListener(this));
		ArrayList<MenuItem> rightList = new ArrayList<MenuItem>();
		rightList.add(new MenuItem(getResources().getString(
				R.string.self_avatar_upload), R.color.text_white, 0,
				R.drawable.img_camera));
		titlebar_title.setRighClick(rightList);
		titlebar_title.setOnRightListener(new HistoryUploadStartListener(this));
	}
	
	/**
	 * A null path is ignored. The progress dialog is shared with loadPhotos and is dismissed when
	 * PHOTO_UPDATED or PHOTO_DELETED arrives.
	 */
	private void uploadAvatar(String path)
	{
		if (path != null)
		{
			File file = new File(path);
			if (progressDialog == null)
			{
				progressDialog = new SquareDialog(this,
						R.style.AppTheme_Dialog_Square);
			}
			progressDialog.show();
			FriendInfoController.getInstance().updateUserPhoto(
					contact.getObjectId(), file, null, 0);
		}
	}
	
	@Override
	protected void initView()
	{
		listView = (ListView)findViewById(R.id.history_list);
		// Looked up in this screen's own layout: the title bar above it has a content_layout too.
		contentLayout = (LinearLayout)((View)listView.getParent()).findViewById(R.id.content_layout);
		emptyLayout = (RelativeLayout)findViewById(R.id.tip_empty_layout);
		emptyText = (TextView)findViewById(R.id.tip_empty_text);
		contact = (ContactEntity)getIntent().getSerializableExtra("contact");
		// Without a contact nothing is loaded and no adapter is created.
		if (contact != null)
		{
			loadPhotos();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Picked photos are uploaded directly; camera photos go through the crop screen first and
		// are uploaded when CUT_PHOTO returns.
		if (requestCode == RequestCodes.PICK_PHOTO && resultCode == RESULT_OK)
		{
			uploadAvatar(data.getStringExtra("result"));
		}
		if (requestCode == RequestCodes.TAKE_PHOTO && resultCode == RESULT_OK)
		{
			// Uses the path held by the photoPickDialog instance that started the camera, or the
			// saved one after recreation.
			String path = photoPickDialog != null ? photoPickDialog.getPhotoPath() : cameraPhotoPath;
			Intent intent = new Intent(this, PhotoCutActivity.class);
			Bundle b = new Bundle();
			b.putString("img", path);
			intent.putExtras(b);
			startActivityForResult(intent, RequestCodes.CUT_PHOTO);
			// Connects a media scanner for the captured file so the media store can index it.
			mediaScanner = new MediaScannerConnection(this, new HistoryMediaScanListener(this, path));
			mediaScanner.connect();
		}
		if (requestCode == RequestCodes.CUT_PHOTO && resultCode == RESULT_OK)
		{
			uploadAvatar(data.getStringExtra("result"));
		}
	}

	private void loadPhotos()
	{
		if (progressDialog == null)
		{
			progressDialog = new SquareDialog(this,
					R.style.AppTheme_Dialog_Square);
		}
		progressDialog.show();
		FtCenterController.getInstance().center.getTaskCenter().user().getPhotos(contact.getObjectId(), new HistoryAvatarCallback(this));
	}
	
	/**
	 * Puts the new head photo first, labelled with the "me" string and the signed-in user's uid.
	 * It switches from the empty view back to the list if needed, and relies on avatarAdapter
	 * having been created by onPhotosLoaded.
	 */
	private void onPhotoUpdated(UpdatePhotoTask task)
	{
		if (emptyLayout.isShown())
		{
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		String displayName = getResources().getString(R.string.me);
		avatarAdapter.addItem(0, new AvatarItem(FtCenterController.getInstance().getFtInfo().getUid(), task.getCurHeadPhoto().getImageId(),
				displayName, task.getCurHeadPhoto().getCreateUtime()));
		avatarAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("rawtypes")
	void onPhotosLoaded(GetPhotosTask task)
	{
		List moreList = task.getPhoto();
		Map contactMap = task.getContactMap();
		ArrayList list = new ArrayList();
		AvatarItem item = null;
		HeadPhotoBean bean = null;
		if (moreList.size() == 0)
		{
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			String emptyContent = getResources().getString(
					R.string.intimacy_complete_warning);
			// Colours two characters starting where the upload label appears in the warning,
			// whatever the label's length; a match at index 10 colours indices 10 and 11. If the
			// label is not found, the text view keeps its layout text.
			int k = emptyContent.indexOf(getResources().getString(
					R.string.self_avatar_upload));
			if (k != -1)
			{
				SpannableString contentString = new SpannableString(
						emptyContent);
				contentString.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.text_orange)), k, k + 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				emptyText.setText(contentString);
			}
		}
		else
		{
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			for (int i = 0; i < moreList.size(); i++)
			{
				bean = (HeadPhotoBean)moreList.get(i);
				// Each row's contact is looked up by the uid that set the photo; the signed-in
				// user's own rows get the "me" label instead.
				ContactEntity contactDetail = (ContactEntity)contactMap
						.get(bean.getSetUid());
				String displayName = null;
				if (bean.getSetUid() == FtCenterController.getInstance().getFtInfo().getUid())
				{
					displayName = getResources().getString(R.string.me);
				}
				else
				{
					displayName = ImageUtils.getDisplayName(contactDetail);
				}
				item = new AvatarItem(bean.getSetUid(), bean.getImageId(),
						displayName, bean.getCreateUtime());
				list.add(item);
			}
		}
		// The adapter and its data-change listener are created once; later loads clear the adapter
		// and refill it in place.
		if (avatarAdapter == null)
		{
			avatarAdapter = new HistoryAvatarAdapter(this, list, contact);
			avatarAdapter.setOnDataChangedListener(new HistoryLoadingListener(this));
			listView.setAdapter(avatarAdapter);
		}
		else
		{
			avatarAdapter.clear();
			avatarAdapter.refresh(list);
			avatarAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("historyAvatarActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("historyAvatarActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void didReceivedNotification(int id, Object... args)
	{
		// PHOTO_DELETED carries the uid as a Long and the success flag as a Boolean. The dialog
		// closes on either outcome. On success the row is removed, and when none remain the empty
		// view is shown.
		if (id == NotificationCenter.PHOTO_DELETED)
		{
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			long uid = (Long)args[0];
			boolean isSuccess = (Boolean)args[1];
			if (isSuccess)
			{
				avatarAdapter.removeItem(uid);
				if (avatarAdapter.getCount() == 0)
				{
					contentLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					contentLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				}
			}
		}
		if (id == NotificationCenter.PHOTO_UPDATED)
		{
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			// PHOTO_UPDATED carries the uid, the success flag, an Integer type and the
			// UpdatePhotoTask. A row is added only for the contact on screen and only when the
			// type is 0, the value uploadAvatar passes.
			long uid = (Long)args[0];
			boolean isSuccess = (Boolean)args[1];
			int type = (Integer)args[2];
			if (isSuccess)
			{
				if (uid == contact.getObjectId() && type == 0)
				{
					onPhotoUpdated((UpdatePhotoTask)args[3]);
				}
			}
		}
		if (id == NotificationCenter.REFRESH)
		{
			// Rebuilds the views and reloads the photos once the session is ready.
			initView();
		}
	}
}
