/*
 * Click handler bound to one member entity that opens its person info by passing entity.getInfo()
 * to the group settings screen's openPersonInfo.
 */
package dalnemex.android.activity;

import android.view.View;

import ft.core.entity.base.MemberDetailEntity;

class MemberInfoClickListener implements View.OnClickListener{
	private final MemberDetailEntity entity;
	private final GroupChatSettingActivity activity;
	
	MemberInfoClickListener(GroupChatSettingActivity activity, MemberDetailEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		activity.openPersonInfo(entity.getInfo());
	}
}
