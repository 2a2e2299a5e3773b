/*
 * Item-click callback that forwards the chosen ActionItem unchanged to the group settings screen's
 * handleMemberAction and adds no logic of its own.
 */
package dalnemex.android.activity;

import dalnemex.android.adapter.ItemClickCallback;
import dalnemex.android.model.ActionItem;

class MemberSelectionCallback implements ItemClickCallback{
	private final GroupChatSettingActivity activity;

	MemberSelectionCallback(GroupChatSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(ActionItem item) {
		activity.handleMemberAction(item);
	}
}
