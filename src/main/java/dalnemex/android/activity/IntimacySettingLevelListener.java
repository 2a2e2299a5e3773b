/*
 * For each value change of the level control, records an analytics event and asks the activity to
 * set a grade.
 */
package dalnemex.android.activity;

import com.umeng.analytics.MobclickAgent;

import dalnemex.android.component.OnValueChangeListener;

class IntimacySettingLevelListener implements OnValueChangeListener {
	final IntimacySettingActivity activity;

	IntimacySettingLevelListener(IntimacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(int value) {
		MobclickAgent.onEvent(activity, "updataFriendLevel");
		// The control's value is shifted by one, so value 0 becomes grade 1.
		activity.setGrade(value + 1);
	}
}
