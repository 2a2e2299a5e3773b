/*
 * Settings screen with five switches for new-message notifications, backed by the "info"
 * preferences. initView looks up the preferences and switches, binds a listener to each switch,
 * then loads the stored values (default true) into both the boolean fields and the switches.
 * saveSettings writes the five fields back on onStop and on back press, so the fields are what
 * gets persisted. Turning group messages from off to on also asks TribeManager to refresh unread
 * counts.
 */
package dalnemex.android.activity;

import android.os.Bundle;

import dalnemex.android.R;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.activity2.ActivityStack;

/**
 * 消息通知界面
 */
public class NewMessageNotificationActivity extends BaseActivity {

	private SimpleSettingView receiveSwitch, detailSwitch, voiceSwitch, shockSwitch, tribalSwitch;
	/**
	 * Mirror of the switch states; saveSettings persists these fields, not the views.
	 */
	boolean receiveNotification, showMessageDetail, voice, shock, tribalMessage;

	private SharedPrefs settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.new_message_notification_settings, this);

		initTitle();
		initView();
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.setting_message_notification));
		titlebar_title.setLeftClick(new NewMessageBackClickListener(this));
	}

	@Override
	protected void onStop() {

		super.onStop();
		saveSettings();
	}

	protected void saveSettings() {
		// The key "reciveNotification" must match the key read in loadSettings exactly, or the
		// saved value is never read back.
		settings.setBoolean("reciveNotification", receiveNotification);
		settings.setBoolean("showMessageDetail", showMessageDetail);
		settings.setBoolean("voice", voice);
		settings.setBoolean("shock", shock);

		// The old value is read before it is overwritten so that only an off-to-on change calls
		// notifyUnreadCounts; on-to-off and unchanged values do not.
		boolean old = settings.getBoolean("tribalMessage", true);
		settings.setBoolean("tribalMessage", tribalMessage);

		if (tribalMessage && old != tribalMessage) {
			TribeManager.instance().notifyUnreadCounts();
		}
	}

	@Override
	protected void initView() {
		// settings is first assigned here, so saveSettings depends on initView having run.
		settings = PrefsCache.getInstance().getPrefs("info", 0, this);
		receiveSwitch = (SimpleSettingView) findViewById(R.id.receive_new_message_notification_switch);
		detailSwitch = (SimpleSettingView) findViewById(R.id.show_new_message_detail_switch);
		voiceSwitch = (SimpleSettingView) findViewById(R.id.receive_voice_switch);
		shockSwitch = (SimpleSettingView) findViewById(R.id.receive_shock_switch);
		tribalSwitch = (SimpleSettingView) findViewById(R.id.div_group_new_message_notification);

		bindSwitchListeners();
		loadSettings();
	}

	private void loadSettings() {
		receiveNotification = settings.getBoolean("reciveNotification", true);
		showMessageDetail = settings.getBoolean("showMessageDetail", true);
		voice = settings.getBoolean("voice", true);
		shock = settings.getBoolean("shock", true);
		tribalMessage = settings.getBoolean("tribalMessage", true);

		receiveSwitch.setState(receiveNotification);
		detailSwitch.setState(showMessageDetail);
		voiceSwitch.setState(voice);
		shockSwitch.setState(shock);
		tribalSwitch.setState(tribalMessage);
	}

	private void bindSwitchListeners() {

		receiveSwitch.setOnCheckChange(new ReceiveNotificationSwitchListener(this));
		detailSwitch.setOnCheckChange(new MessageDetailSwitchListener(this));
		voiceSwitch.setOnCheckChange(new VoiceSwitchListener(this));
		shockSwitch.setOnCheckChange(new ShockSwitchListener(this));
		tribalSwitch.setOnCheckChange(new TribalMessageSwitchListener(this));
	}

	@Override
	public void onBackPressed() {
		// Saves before finishing the top activity; onStop then saves again with the same values,
		// and because old now equals tribalMessage, notifyUnreadCounts is not called a second
		// time.
		saveSettings();
		ActivityStack.getInstance().finishTop();
	}
}
