/*
 * Key callback that opens the personal-info settings screen with isPerson set to false. The
 * selected identity string is ignored, so every key leads to the same screen.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;

import dalnemex.android.component.KeyCallback;

class GroupSettingsListener implements KeyCallback{
	private final GroupListActivity activity;

	GroupSettingsListener(GroupListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onKeySelected(String identity) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, SettingPersonalInfoActivity.class);
		bundle.putBoolean("isPerson", false);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
