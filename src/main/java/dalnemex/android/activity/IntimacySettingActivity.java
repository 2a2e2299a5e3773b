/*
 * Shows the intimacy level set for the contact in the "contact" extra next to the level the friend
 * set, and lets the user change their own. The friend detail comes from the local friend database
 * by the contact's object id. The own IntimacyView reports level changes to a listener, and
 * setGrade sends the new level with IntimacySettingGradeCallback handling the reply. Grade details
 * are fetched afterwards, and their count is appended to the grade text. Without a token, initView
 * waits for a REFRESH notification.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.task.friend.GetGradeDetailTask;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.IntimacyView;
import dalnemex.android.dialog.MessageDialog;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.LevelFormatter;

import wv.common.unit.HR;

public class IntimacySettingActivity extends BaseActivity implements NotificationListener
{
	
	TextView levelText;
	private TextView gradeText;
	IntimacyView myIntimacyView;
	private IntimacyView friendIntimacyView;
	private ImageView settingIcon;
	private MessageDialog lockDialog;
	ContactEntity contact;
	private FriendDetailEntity friendDetail;
	
	private final String tag = "IntimacySettingActivity";
	
	Handler handler = new IntimacySettingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_intimacy_setting, this);
		initTitle();
		if (FtCenterController.getInstance().isTokenPresent())
		{
			initView();
		}
		else
		{
			registerObservers();
		}
	}
	
	private void registerObservers()
	{
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.REFRESH);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.REFRESH);
	}
	
	@Override
	protected void initTitle()
	{
		titlebar_title.setTitle(getResources().getString(R.string.intimacy));
		titlebar_title.setLeftClick(new IntimacySettingBackListener(this));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void initView()
	{
		levelText = (TextView)findViewById(R.id.level_text);
		gradeText = (TextView)findViewById(R.id.grade_text);
		settingIcon = (ImageView)findViewById(R.id.setting_icon);
		myIntimacyView = (IntimacyView)findViewById(R.id.my_intimacy_view);
		friendIntimacyView = (IntimacyView)findViewById(R.id.friend_intimacy_view);
		myIntimacyView.setOnLevelChangedListener(new IntimacySettingLevelListener(this));
		settingIcon.setOnClickListener(new IntimacySettingRankListener(this));
		bindContact();
	}

	void setGrade(int level)
	{
		FtCenterController.getInstance().center.getTaskCenter().friend().grade(contact.getObjectId(), level, new IntimacySettingGradeCallback(this));
	}

	private void bindContact()
	{
		contact = (ContactEntity)getIntent().getSerializableExtra("contact");
		friendDetail = FtCenterController
				.getInstance()
				.center
				.getDbCenter()
				.friendDb()
				.searchFd(contact.getObjectId());
		String nickName = ImageUtils.getDisplayName(contact);
		// Names over five characters are cut to five plus an ellipsis, so "Alexander" becomes
		// "Alexa...".
		if (nickName.length() > 5)
		{
			nickName = nickName.substring(0, 5) + "...";
		}
		// levelText uses the contact's level, while gradeText uses the friend detail's second
		// level.
		levelText.setText(String.format(
				getResources().getString(R.string.intimacy_level_string),
				nickName, LevelFormatter.getLevelName(this, contact.getLevel())));
		gradeText.setText(String.format(
				getResources().getString(R.string.friend_info_level_string),
				nickName, LevelFormatter.getLevelName(this, friendDetail.getLevel2())));
		myIntimacyView.setName(nickName);
		myIntimacyView.setLevel(levelToIndex(contact.getLevel()));
		friendIntimacyView.setLevel(levelToIndex(friendDetail.getLevel2()));
		
		HR hr = new HR();
		File file = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(contact.getHeadPhoto(), hr);
		myIntimacyView.loadHeadImage(contact.getHeadPhoto(), file, ImageOptions.AVATAR);
		
		// When the level is 4 and the lock flag is 1, the own view gets setLock(false) and a
		// message dialog naming the contact is shown; the dialog is created once and reused.
		if (contact.getLevel() == 4 && friendDetail.getIsLock() == 1)
		{
			myIntimacyView.setLock(false);
			if (lockDialog == null)
			{
				lockDialog = new MessageDialog(this,
						R.style.AppTheme_Dialog_TwoButton, nickName);
			}
			lockDialog.show();
		}
		// Runs last because onGradeDetailLoaded appends to gradeText, which must already hold its
		// text. A rerun resets that text with setText before appending again.
		loadGradeDetail();
	}
	
	/**
	 * Maps levels 1 to 4 to indices 0 to 3; any other value, including 0, gives index 0, the same
	 * as level 1.
	 */
	private int levelToIndex(int level)
	{
		int index = 0;
		switch (level)
		{
			case 1:
				index = 0;
				break;
			case 2:
				index = 1;
				break;
			case 3:
				index = 2;
				break;
			case 4:
				index = 3;
				break;
		}
		return index;
	}

	void onGradeDetailLoaded(GetGradeDetailTask task)
	{
		// Takes the count for the friend's second level from the task; a count of 0 appends
		// nothing.
		int count = task.getCount2().getCount(friendDetail.getLevel2());
		if (count != 0)
		{
			SpannableString str = EmojiManager.foregroundText(
					String.format(getResources().getString(
							R.string.intimacy_grade_detail), count),
					getResources().getColor(R.color.text_intimacy), 0);
			gradeText.append(str);
		}
	}

	private void loadGradeDetail()
	{
		FtCenterController.getInstance().center.getTaskCenter().friend().getGradeDetail(contact.getObjectId(), new IntimacySettingDetailCallback(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("intimacySettingActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("intimacySettingActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void didReceivedNotification(int id, Object... args)
	{
		if (id == NotificationCenter.REFRESH)
		{
			// The observer is registered only when no token was present at creation, and it stays
			// registered until onDestroy.
			initView();
		}
	}

}
