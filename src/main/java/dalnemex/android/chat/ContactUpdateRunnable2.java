/*
 * Main-thread step after a group is created, posted by onGroupCreated: posts GROUP_CREATED with a
 * success flag of true and the new group's contact entity.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.base.ContactEntity;

class ContactUpdateRunnable2 implements Runnable
{
	final GroupChatManager owner;
	private final ContactEntity contact;
	
	ContactUpdateRunnable2(GroupChatManager owner, ContactEntity contact) {
		this.owner = owner;
		this.contact = contact;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.GROUP_CREATED, true,contact);
	}
}
