/*
 * Opens the member selector for the current group, passing the group's objectId as groupId
 * together with type 1. It waits for a result under RequestCodes.SELECT_MEMBER, which the settings
 * activity receives in onActivityResult.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalnemex.android.tool.RequestCodes;

class OpenMemberSelectorListener implements View.OnClickListener{
	private final GroupChatSettingActivity activity;

	OpenMemberSelectorListener(GroupChatSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MemberSelectorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("groupId", activity.contact.getObjectId());
		bundle.putInt("type", 1);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, RequestCodes.SELECT_MEMBER);
	}
}
