/*
 * Settings screen for one contact: remark, follow switch, blacklist switch, report and friend
 * deletion. State comes from the intent's "contact" and the local friend record. Switch toggles
 * only change fields; onStop compares them with the loaded values and sends changes to both the
 * server task and the local database. Deletion goes through a confirm dialog and deleteFriend. The
 * friendDeleted notification then closes the progress dialog and, on success for this contact,
 * finishes two activities. Observers for friendDeleted and tokenReady live from onCreate to
 * onDestroy; views are built when a token exists or on tokenReady.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.FriendDetailEntity;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.tool.RequestCodes;

public class DataSettingActivity extends BaseActivity implements
		NotificationListener, View.OnClickListener {

	private SimpleSettingView remarkItem, followSwitch, reportItem;
	private LinearLayout complainLayout, blockLayout, shareLayout;

	private Button deleteButton;
	SimpleSettingView blackSwitch;
	private ContactEntity contact;
	private final String tag = "DataSettingActivity";
	boolean blacklisted = false, following = false; // current switch states
	private boolean wasFollowing, wasBlacklisted; // states when loaded,
													// compared when saving
	TwoButtonDialog deleteDialog;
	private SquareDialog progressDialog;

	// set once the friend was deleted or blocked from this screen
	private boolean friendAdded = false, blockedByUser = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.setting_dialog, this);
		initTitle();
		registerObservers();
		// Without a token the views stay unbound until tokenReady calls initView.
		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		}
	}

	@Override
	protected void initView() {
		remarkItem = (SimpleSettingView) findViewById(R.id.setting_remark_info);
		followSwitch = (SimpleSettingView) findViewById(R.id.setting_favorite_info);
		blackSwitch = (SimpleSettingView) findViewById(R.id.setting_blacklist_info);
		reportItem = (SimpleSettingView) findViewById(R.id.setting_complain_info);
		complainLayout = (LinearLayout) findViewById(R.id.setting_complain_item);
		blockLayout = (LinearLayout) findViewById(R.id.setting_blacklist_item);
		shareLayout = (LinearLayout) findViewById(R.id.setting_favorite_item);
		deleteButton = (Button) findViewById(R.id.setting_delete);
		deleteButton.setOnClickListener(this);
		bindListeners();
		loadContactState();
	}

	private void registerObservers() {
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.friendDeleted);
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.tokenReady);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.friendDeleted);
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.tokenReady);
	}

	/**
	 * Load user's blacklist/favorite status from Database
	 */
	private void loadContactState() {

		// Read from the intent only once; later initView calls, such as the one triggered by
		// tokenReady, keep the current contact.
		if (contact == null) {
			contact = (ContactEntity) getIntent().getSerializableExtra("contact");
		}

		try {

			// Contact level -1 marks the contact as blacklisted.
			if (contact.getLevel() == -1) {
				blacklisted = true;
			} else {
				blacklisted = false;
			}
			// wasFollowing keeps the loaded blacklist state; saveChanges compares blacklisted
			// against it.
			wasFollowing = blacklisted;
			blackSwitch.setState(blacklisted);

			FriendDetailEntity fd = FtCenterController.getInstance().center
					.getDbCenter().friendDb()
					.searchFd(contact.getObjectId());
			if (fd != null && fd.getIsFollow() == 1) {
				following = true;
			} else {
				following = false;
			}
			// wasBlacklisted keeps the loaded follow state; saveChanges compares following against
			// it.
			wasBlacklisted = following;
			followSwitch.setState(following);

			// check user type
			switch (fd.getLevel()) {
			case 0:
				shareLayout.setVisibility(View.GONE);
				blockLayout.setVisibility(View.GONE);
				deleteButton.setVisibility(View.GONE);
				break;
			case 1:
				shareLayout.setVisibility(View.GONE);
				remarkItem.setLeftText(contact.getPsName());
				break;
			default:
				remarkItem.setLeftText(contact.getPsName());
				break;
			}

		} catch (Exception e) {
			// no friend details available: hide the friend options
			shareLayout.setVisibility(View.GONE);
			blockLayout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		remarkItem.setOnClickListener(this);
		reportItem.setOnClickListener(this);
		followSwitch.setOnCheckChange(new DataSettingFlagListener(this));
		blackSwitch.setOnCheckChange(new DataSettingProgressListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		// set remark for user
		case R.id.setting_remark_info:
			intent.setClass(this, RemarkSettingActivity.class);
			intent.putExtra("contact", contact);
			startActivityForResult(intent, RequestCodes.EDIT_REMARK);
			break;

		case R.id.setting_complain_info:
			intent.setClass(this, ReportActivity.class);
			intent.putExtra("objectId", contact.getObjectId());
			intent.putExtra("complainId", contact.getObjectId());
			startActivity(intent);
			break;

		// delete friend
		case R.id.setting_delete:
			// The dialog is created once and reused on later taps.
			if (deleteDialog == null) {
				deleteDialog = new TwoButtonDialog(this, R.style.Dialog);
			}
			deleteDialog.show();
			deleteDialog.setTitle(getResources().getString(
					R.string.delete_friend_title));
			deleteDialog.setOnCancelClickListener(new DataSettingDismissClickListener(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Delete a friend in the chat server and update user interface
	 */
	final void deleteFriend() {

		if (progressDialog == null) {
			progressDialog = new SquareDialog(this,
					R.style.Dialog_Center_Square_Progress);
		}
		// The progress dialog stays up until the friendDeleted notification dismisses it.
		progressDialog.show();
		// The outcome returns asynchronously through friendDeleted, handled in
		// didReceivedNotification.
		FriendInfoController.getInstance().onDeleteFriend(contact.getObjectId(),
				true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Switch changes are saved whenever the screen stops, not on each toggle, so leaving by
		// any route commits them.
		saveChanges();
	}

	/**
	 * Save either follow status or blacklist status if changed by user
	 */
	private void saveChanges() {

		// isShown also checks the parents' visibility, so a hidden follow row skips saving the
		// follow state.
		if (followSwitch.isShown()) {
			if (following != wasBlacklisted) {
				updateFollow();
				wasBlacklisted = following;
			}
		}

		// Skipped once the friend was deleted from this screen, since friendAdded is then true.
		if (blacklisted != wasFollowing && !friendAdded) {
			if (blacklisted) {
				// Set first so a later friendDeleted notification for this contact no longer
				// finishes two activities.
				blockedByUser = true;
				FriendInfoController.getInstance().deleteChatAndNotify(
						contact.getObjectId());
				// Blocking closes this screen first, then records the block locally and on the
				// server.
				ActivityStack.getInstance().finishTop();
				blockUser();
			} else {
				unblockUser();
			}
			// Updating the baseline keeps a second onStop from sending the same change again.
			wasFollowing = blacklisted;
		}
	}

	private void updateFollow() {

		// add to favorites
		if (following) {
			// Follow value 1 or 0 goes to both the server task and the local friend record, so the
			// next loadContactState reads the new value.
			FtCenterController.getInstance().center.getTaskCenter().friend()
					.followFriend(contact.getObjectId(), 1, null, -1);
			FtCenterController.getInstance().center.getDbCenter().friendDb()
					.updateFd(contact.getObjectId(), null, 1);
		} else {
			FtCenterController.getInstance().center.getTaskCenter().friend()
					.followFriend(contact.getObjectId(), 0, null, -1);
			FtCenterController.getInstance().center.getDbCenter().friendDb()
					.updateFd(contact.getObjectId(), null, 0);
		}
	}

	private void unblockUser() {

		// Unblocking removes the local black entry and cancels the ban on the server.
		FtCenterController.getInstance().center.getDbCenter().blackDb()
				.deleteBlack(contact.getObjectId());
		FtCenterController.getInstance().center.getTaskCenter().friend()
				.cancelBan(contact.getObjectId(), null, -1);
	}

	private void blockUser() {

		FtCenterController.getInstance().center.getDbCenter().blackDb()
				.insertBlack(contact.getObjectId());
		FtCenterController.getInstance().center.getTaskCenter().friend()
				.banUser(contact.getObjectId(), null, -1);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.dataset_title));
		titlebar_title.setLeftClick(new CloseClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RequestCodes.EDIT_REMARK && resultCode == RESULT_OK) {
			String newRemark = data.getStringExtra("remark");

			// The remark is applied when none was set before or it differs; an equal remark leaves
			// the view untouched.
			if (contact.getPsName() == null
					|| !newRemark.equals(contact.getPsName())) {
				remarkItem.setLeftText(newRemark);
				contact.setPsName(newRemark);
			}
		}
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.friendDeleted) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Arguments are read as: [0] the contact id as Long, [1] a Boolean flag, [2] a Boolean
			// success.
			long reqId = (Long) args[0];
			// Check if a remote delete operation has been successfully
			// performed
			if (!(Boolean) args[2]) {
				return;
			}
			boolean isFlag = (Boolean) args[1];
			// Only a successful delete of this contact, with the flag set and not caused by
			// blocking here, closes screens; finishTopActivities is given 2.
			if (!blockedByUser && reqId == contact.getObjectId() && isFlag) {
				friendAdded = true;
				ActivityStack.getInstance().finishTopActivities(2);
			}
		}
		
        // tokenReady reruns initView even when views already exist, rebinding listeners while
        // keeping the contact from the first load.
        if (id==NotificationCenter.tokenReady){
        	initView();
        }

	}

}
