/*
 * Shows per-chat settings for one contact and saves the top and ignore toggles when the screen is
 * destroyed. onCreate registers for CHAT_DELETED and SESSION_READY before the views exist, and
 * builds the views right away only if a session token is present; otherwise SESSION_READY triggers
 * initView. applyContactState sets the toggles from the contact in the "contact" extra and records
 * their starting values for saveSettings to compare against. A CHAT_DELETED notification for this
 * contact, arriving while this screen is on top, shows a success dialog.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.core.entity.base.ContactEntity;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.TwoButtonDialog;

public class SingleChatSettingActivity extends BaseActivity implements NotificationListener, View.OnClickListener {
	
	private SimpleSettingView topSetting;
	private SimpleSettingView ignoreSetting;
	private SimpleSettingView searchSetting;
	private SimpleSettingView deleteSetting;
	private SimpleSettingView backgroundSetting;
	private LinearLayout extraLayout;
	
	private View groupView;
	
	TwoButtonDialog deleteDialog;
	private TwoButtonDialog resultDialog;
	
	ContactEntity contact;
	
	/**
	 * Starting toggle values used by saveSettings to detect a change; they become true only in
	 * applyContactState.
	 */
	private boolean wasTop = false;
	private boolean wasIgnored = false;
	
	/**
	 * When true, onDestroy skips saveSettings; this class only reads it.
	 */
	boolean settingsSaved = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_single_chat_setting, this);
		registerObservers();
		initTitle();
		
		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.ft_title_single_setting));
		titlebar_title.setLeftClick(new SingleChatSettingClickListener(this));
	}

	private void registerObservers(){
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.CHAT_DELETED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.SESSION_READY);
	}
	
	@Override
	protected void initView() {
		groupView = (View) findViewById(R.id.single_group);
		topSetting = (SimpleSettingView)findViewById(R.id.top_chat);
		ignoreSetting = (SimpleSettingView)findViewById(R.id.ignore_user);
		searchSetting = (SimpleSettingView)findViewById(R.id.chat_recore_search);
		backgroundSetting = (SimpleSettingView)findViewById(R.id.setting_background);
		deleteSetting = (SimpleSettingView)findViewById(R.id.delete_chat);
		extraLayout = (LinearLayout) findViewById(R.id.extralayout);
		contact = (ContactEntity) this.getIntent().getSerializableExtra("contact");
		
		extraLayout.setVisibility(View.GONE);
		searchSetting.setOnClickListener(this);
		backgroundSetting.setOnClickListener(this);
		deleteSetting.setOnClickListener(this);

		applyContactState();
	
	}

	private void applyContactState() {
		// A level of 1 or below hides the group row and the ignore toggle.
		if (contact.getLevel() <= 1) {
			groupView.setVisibility(View.GONE);
			ignoreSetting.setVisibility(View.GONE);
		}
		
		// Only the value 1 turns a flag on; any other value leaves the toggle as the layout has
		// it.
		if (contact.getIsTop() == 1) {
			topSetting.setState(true);
			wasTop = true;
		}
		
		if (contact.getIsIgnore() == 1) {
			ignoreSetting.setState(true);
			wasIgnored = true;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.chat_recore_search:
			intent.setClass(SingleChatSettingActivity.this, SearchActivity.class);
			// SearchActivity receives type 6 together with the whole contact.
			bundle.putInt("type", 6);
			bundle.putSerializable("contact", contact);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.setting_background:
			intent.setClass(SingleChatSettingActivity.this, ChatBackgroundSelectActivity.class);
			intent.putExtra("objectId", contact.getObjectId());
			startActivity(intent);
			break;
		case R.id.delete_chat:
			showConfirmDialog();
			break;
		}
	}

	private void showConfirmDialog(){
		if (deleteDialog == null) {
			deleteDialog = new TwoButtonDialog(
					SingleChatSettingActivity.this,
					R.style.loading_holo_light);
		}
		deleteDialog.show();
		deleteDialog.setTitle(getResources().getString(R.string.ft_notify_delete_choosen));
		deleteDialog.setOnConfirmClickListener(new SingleChatDeleteClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CHAT_DELETED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.SESSION_READY);
		
		// topSetting is null when initView never ran (no token and no SESSION_READY), and saving
		// is skipped in that case.
		if (!settingsSaved && topSetting != null) {
			saveSettings();
		}
	}
	
	/**
	 * Runs only if a toggle changed. It updates the database flags and the in-memory contact,
	 * sends the ignore value to the server, and posts EVENT_CONTACT_CHANGED. The server call carries
	 * only the ignore value, even when only top changed.
	 */
	private void saveSettings(){
		boolean isTop = topSetting.getState();
		boolean isIgnored = ignoreSetting.getState();
		
		if (wasTop != isTop || wasIgnored != isIgnored) {
			// Example: a contact that started as top but not ignored, with top now switched off,
			// writes top 0 and ignore 0 to the database and still sends ignore 0 to the server.
			int ignore = isIgnored ? 1 : 0;
			int top = isTop ? 1 : 0;
			FtCenterController.getInstance().center.getDbCenter()
					.cchatDb().updateCChatFlag(contact.getObjectId(), top, ignore, 0);
			contact.setIsTop(top);
			contact.setIsIgnore(ignore);

			long objectId = contact.getObjectId();
			FtCenterController
					.getInstance()
					.center
					.getTaskCenter()
					.friend()
					.ignoreUser(objectId,
							ignore,
							null, -1);
			
			NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_CONTACT_CHANGED, contact);
		}
	}
	
	@Override
	public void didReceivedNotification(int mark, Object... agrs) {
		if (mark == NotificationCenter.CHAT_DELETED) {
			// args[2] and args[1] are Booleans that must both be true, and args[0] is a Long chat
			// id; an id of -1 or another contact's id is ignored.
			Boolean obj = (Boolean) agrs[2];
			if (!obj) {
				return;
			}
			obj = (Boolean) agrs[1];
			if (obj) {
				// The dialog appears only when this screen is on top of ActivityStack; an instance
				// lower in the stack shows nothing.
				if (ActivityStack.getInstance().getTop() instanceof SingleChatSettingActivity) {
					long cid = (Long) agrs[0];
					if(cid == -1)
						return;
					if (contact.getObjectId() == cid) {
						if (resultDialog == null) {
							resultDialog = new TwoButtonDialog(
									this,
									R.style.loading_holo_light);
						}
						resultDialog.show();
						resultDialog.setTitle(getResources().getString(R.string.ft_notify_delete_success));
						resultDialog.setOnDismissListener(new SingleChatDismissListener(this));
					}
				}
			}
		}
		// SESSION_READY always rebuilds the views, even when onCreate already built them because a
		// token was present.
		if (mark == NotificationCenter.SESSION_READY) {
			initView();
		}
	}
}
