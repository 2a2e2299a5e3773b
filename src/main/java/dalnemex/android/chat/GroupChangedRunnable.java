/*
 * Posted by onMembersAdded: posts MEMBERS_ADDED for the group with a true flag, where
 * GroupErrorToastRunnable posts false.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;

class GroupChangedRunnable implements Runnable
{
	final GroupChatManager owner;
	private final long groupId;
	
	GroupChangedRunnable(GroupChatManager owner, long groupId) {
		this.owner = owner;
		this.groupId = groupId;
	}
	@Override
	public void run()
	{

		NotificationCenter.getInstance().postNotification(NotificationCenter.MEMBERS_ADDED, groupId, true);
	}
	
}
