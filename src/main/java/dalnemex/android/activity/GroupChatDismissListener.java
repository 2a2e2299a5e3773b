/*
 * When the dialog is dismissed, sets the settings activity's skipSave flag and then closes the top
 * two activities on the shared ActivityStack.
 */
package dalnemex.android.activity;

import android.content.DialogInterface;

import dalnemex.android.activity2.ActivityStack;

class GroupChatDismissListener implements DialogInterface.OnDismissListener {
	private final GroupChatSettingActivity activity;

	GroupChatDismissListener(GroupChatSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.skipSave = true;
		ActivityStack.getInstance().finishTopActivities(2);
	}
}
