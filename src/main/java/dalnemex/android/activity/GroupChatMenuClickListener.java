/*
 * Click handler that calls toggleEditMode on the group settings screen's member adapter each time
 * it is pressed and ignores the clicked view.
 */
package dalnemex.android.activity;

import android.view.View;

class GroupChatMenuClickListener implements View.OnClickListener{
	private final GroupChatSettingActivity activity;

	GroupChatMenuClickListener(GroupChatSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.memberAdapter.toggleEditMode();
	}
}
