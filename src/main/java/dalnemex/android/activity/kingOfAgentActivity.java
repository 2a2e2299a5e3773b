/*
 * Screen showing a tribe's lord, with actions to step down, complain or apply. onCreate reads the
 * tribe from the "item" extra. It builds the views right away if FtCenterController has a token,
 * or else waits for ftCenterReady. initView binds the buttons, caches the current user's info and
 * calls updateLordView to fill the lord area from the tribe and contact databases. Button taps
 * disable the button and start a task-center request whose result goes to a callback object built
 * with this activity.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.bean.file.ImageBean.ImageType;
import ft.core.db.FtInfo;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.TribeEntity;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.dialog.InputDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.TimeFormatter;

import wv.common.helper.DateHelper;
import wv.common.unit.HR;

public class kingOfAgentActivity extends BaseActivity implements
		NotificationListener, View.OnClickListener {

	private final String tag="kingOfAgentActivity";
	private final int flag= 1;
	private TextView lordNameView;
	private TextView dayCountView;
	Button actionButton;
	Button applyButton;
	CircleImageView avatarView;
	SquareDialog loadingDialog;
	InputDialog chiefDialog;
	Handler handler = new KingOfAgentHandler(this);


	/**
	 * Holds the application's temp cache path and is passed on to ImageUtils.loadImage4.
	 */
	private String currentUserKey;
	/**
	 * Starts as the "item" extra and may be null, which updateLordView and applyActingChief check;
	 * refreshTribe replaces it with the database copy.
	 */
	TribeEntity tribe;
	/**
	 * Null until initView runs; refreshTribe, updateLordView and onClick read it.
	 */
	private FtInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.start_budget, this);
		currentUserKey = ((MyApplication) getApplication()).getTempCachePath();
		Intent i = getIntent();
		tribe = (TribeEntity) i.getSerializableExtra("item");
		initTitle();
		// initView reads FtCenterController's user info, so without a token the screen registers
		// for ftCenterReady and builds its views in didReceivedNotification.
		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		} else {
			registerNotification();
		}

	}

	private void registerNotification() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.ftCenterReady);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from ftCenterReady so the notification center stops calling this activity
		// after it is destroyed.
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.ftCenterReady);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(
				R.string.king_of_agent_actionBar_title));

		titlebar_title.setLeftClick(new KingOfAgentCloseClickListener(this));
	}

	/**
	 * Binds the views, sends both button clicks to onClick, caches the current user's info and
	 * fills the lord area. It must run before any click or refreshTribe, since those use the views
	 * and userInfo.
	 */
	@Override
	protected void initView() {
			lordNameView = (TextView) findViewById(R.id.start_lord_name);
			dayCountView = (TextView) findViewById(R.id.start_time);
			actionButton = (Button) findViewById(R.id.start_action);
			applyButton = (Button) findViewById(R.id.start_apply);
			avatarView = (CircleImageView) findViewById(R.id.item_one_pic);
			actionButton.setOnClickListener(this);
			applyButton.setOnClickListener(this);
			userInfo = FtCenterController.getInstance().getFtInfo();
			updateLordView();
	}
	  /**
	   * Shows the current user as lord. It makes the lord views visible, hides the apply button,
	   * reloads the tribe by id from the tribe database, and fills in the start time, day count
	   * and the user's own avatar. tribe must be non-null on entry, since its id is read before it
	   * is replaced.
	   */
	  final void refreshTribe() {
		   
		    lordNameView.setVisibility(View.VISIBLE);
			dayCountView.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			applyButton.setVisibility(View.GONE);
			actionButton.setText(getResources().getString(
					R.string.king_of_agent));
		   
			   lordNameView.setText(userInfo.getNickname());
			   long tribeId =tribe.getTribeId();
				tribe=FtCenterController.getInstance().center.getDbCenter()
				        .tribeDb().searchTribe(tribeId);
				 // The day-tip format receives the relative start time and the whole days since
				 // the start.
				 dayCountView.setText(String.format(getResources().getString(R.string.king_of_agent_day_tip),
							TimeFormatter.formatRelativeTime(this, tribe.getStartUtime()),
							String.valueOf(daysSince(tribe.getStartUtime()))));
			  loadHeadPhoto(userInfo.getHeadPhoto());
			   }
	

	/**
	 * 获取持续天数
	 */
	private int daysSince(int utime) {
		// Both values are in seconds. Integer division truncates toward zero, e.g. 200000 s gives
		// 2 days, and a start less than a day in the future gives 0.
		int seconds = DateHelper.curUtime() - utime;
		return seconds / (60 * 60 * 24);
	}

	/**
	 * 加载用户头像
	 */
	private void loadHeadPhoto(long photoId) {

		// rect goes to getSamplePhotoFile and then to loadImage4, together with the sample file
		// and the MIDDLE-size photo file.
		HR rect = new HR();
		File samplePhoto = FtCenterController.getInstance().center
				.getFileCenter().getSamplePhotoFile(photoId, rect);
		File photo = FtCenterController
				.getInstance()
				.center
				.getFileCenter()
				.getPhotoFile(photoId,
						ImageType.MIDDLE);
		// The default head is set first so the view shows it before loadImage4 runs.
		avatarView.setImageResource(R.drawable.default_head);
		ImageUtils.loadImage4(photoId, rect, photo, samplePhoto, avatarView, currentUserKey, ImageOptions.defaultOptions, 0);

	}
	/**
	 * 刷新视图
	 */
	final void updateLordView() {

		// With a lord (getHasLord 1), the lord's contact is looked up. If it is found, its name,
		// start time, day count and avatar are shown, and the action button text is set when the
		// lord is the current user. A missing contact leaves the views unchanged. Any other
		// getHasLord value hides the lord views and shows the apply button. A null tribe changes
		// nothing.
		if (tribe != null) {
			if (tribe.getHasLord() == 1) {// 有盟主
				long lordId = tribe.getLordUid();
				ContactEntity contact = FtCenterController.getInstance().center
						.getDbCenter().contactDb().searchContact(lordId);
				if (contact != null) {
					lordNameView.setText(ImageUtils.getDisplayName(contact));
					dayCountView
							.setText(String.format(
									getResources().getString(
											R.string.king_of_agent_day_tip),
									TimeFormatter.formatRelativeTime(this,
											tribe.getStartUtime()),
									String.valueOf(daysSince(tribe
											.getStartUtime()))));
					loadHeadPhoto(contact.getHeadPhoto());
			    if (tribe.getLordUid() == userInfo.getUid()) {
						actionButton
								.setText(getResources()
										.getString(
												R.string.king_of_agent));
					
				}	
		}}
			else{
				// 无盟主
				lordNameView.setVisibility(View.GONE);
				dayCountView.setVisibility(View.GONE);
				actionButton.setVisibility(View.GONE);
				applyButton.setVisibility(View.VISIBLE);
			}
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_action:
			// Each button is disabled on tap so one request is not started twice; submitComplaint
			// re-enables the action button when the input is empty.
			actionButton.setEnabled(false);
			// When the lord taps the action button, the request is to step down; anyone else gets
			// the complaint dialog.
			if (tribe.getLordUid() == userInfo.getUid()) {// 盟主卸任
				requestUpLord();
			} else {
				showChiefDialog();//盟主弹劾
			}
			break;
		case R.id.start_apply:
			applyButton.setEnabled(false);
			applyActingChief();
			break;
		}

	}

	/**
	 * 盟主卸任
	 */
	private void requestUpLord() {
		// Asks the task center to step the lord down for this tribe; GetUpLordCallback receives
		// the result.
		FtCenterController.getInstance().center.getTaskCenter().tribe()
		.getUpLord(tribe.getTribeId(), new GetUpLordCallback(this));

	}

private void showChiefDialog(){
	// The dialog is built on first use and reused afterwards; its confirm button goes to
	// KingOfAgentSearchClickListener.
	if (chiefDialog == null) {
		chiefDialog = new InputDialog(this, R.style.change_name_style);
		chiefDialog.setTitle(getResources().getString(
				R.string.input_impeach_chief_title));
		chiefDialog.setInputText(getResources().getString(
				R.string.input_impeach_chief_input));
		chiefDialog.setConfirmText(getResources().getString(
				R.string.input_apply_for_chief_text));
		chiefDialog.setEditHeight(getResources().getDimensionPixelOffset(
				R.dimen.input_dialog_edit_height));
		chiefDialog.setSingleLine(false);
		chiefDialog.setConfirmListener(new KingOfAgentSearchClickListener(this));

	}
	chiefDialog.show();
}
	/**
	 * Submits a complaint against the current lord with the given reason.
	 */
	void submitComplaint(String input) {
		// Null or empty input sends nothing and re-enables the action button that onClick
		// disabled.
		if (input != null && !input.isEmpty()) {
			// applyActingChief shares this loading dialog, which is created on first use.
			if (loadingDialog == null) {
				loadingDialog = new SquareDialog(this,
						R.style.loading_square_dialog_style);
			}
			loadingDialog.show();
			FtCenterController
					.getInstance()
					.center
					.getTaskCenter()
					.opinion()
					.complainLord(tribe.getTribeId(),tribe.getLordId(), tribe.getLordUid(),1, input,
							new ComplainTaskCallback2(this));
		} else {
			actionButton.setEnabled(true);
		}

	}



	private void applyActingChief() {
		// The event is logged before the tribe check, so it is recorded even when the screen just
		// closes.
		MobclickAgent.onEvent(this, "applyActingChief");
		if (tribe != null) {
			 if (loadingDialog == null) {
                 loadingDialog = new SquareDialog(this, R.style.loading_square_dialog_style);
             }
             loadingDialog.show();
			FtCenterController
					.getInstance()
					.center
					.getTaskCenter()
					.tribe()
					.applyLord(tribe.getTribeId(),
							new ApplyTaskCallback(this));
		} else {
			// Without a tribe there is nothing to apply for, so the screen closes.
			ActivityStack.getInstance().finishTop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Page tracking uses the name actingChiefActivity, not this class's name.
		MobclickAgent.onPageStart("actingChiefActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("actingChiefActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	public void didReceivedNotification(int id, Object... args) {
		// This builds the views in the case where onCreate found no token.
		if (id == NotificationCenter.ftCenterReady) {
			initView();
		}
	}

}
