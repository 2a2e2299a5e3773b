/*
 * Failure path of adding members, posted by showAddMemberError: posts MEMBERS_ADDED for the group
 * with a false flag, then shows the response message as a toast.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class GroupErrorToastRunnable implements Runnable
{
	final GroupChatManager owner;
	private final long groupId;
	private final String message;
	
	GroupErrorToastRunnable(GroupChatManager owner, long groupId, String message) {
		this.owner = owner;
		this.groupId = groupId;
		this.message = message;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.MEMBERS_ADDED, groupId, false);
		new ToastHelper(MyApplication.appContext,message).show();	
	}
	
}
