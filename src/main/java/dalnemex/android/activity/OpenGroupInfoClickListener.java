/*
 * Click handler on the group list that opens the personal-info settings screen with isPerson set
 * to false in its extras bundle, the same launch that GroupSettingsListener performs.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenGroupInfoClickListener implements View.OnClickListener{
	private final GroupListActivity activity;
	
	OpenGroupInfoClickListener(GroupListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, SettingPersonalInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isPerson", false);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
