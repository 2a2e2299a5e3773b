/*
 * Click handler bound to one group member that passes that member's getInfo() result to the
 * settings screen's openPersonInfo.
 */
package dalnemex.android.activity;

import android.view.View;

import ft.core.entity.base.MemberDetailEntity;

class MemberDetailClickListener implements View.OnClickListener{
	private final MemberDetailEntity entity;
	private final GroupChatSettingActivity activity;
	
	MemberDetailClickListener(GroupChatSettingActivity activity, MemberDetailEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		activity.openPersonInfo(entity.getInfo());
	}
}
