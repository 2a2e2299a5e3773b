/*
 * Confirm handler that deletes the chat with the current group contact by its objectId and then
 * closes the activity's clearDialog.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.chat.ChatController;

class QuitGroupClickListener implements View.OnClickListener{
	private final GroupChatSettingActivity activity;

	QuitGroupClickListener(GroupChatSettingActivity activity){
		this.activity = activity;	
	}
	
	@Override
	public void onClick(View arg0) {
		ChatController.deleteChat(activity.contact.getObjectId());
		activity.clearDialog.dismiss();
	}
}
