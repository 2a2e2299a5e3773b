/*
 * Turns a successful photo update into UI events. The contact lookup happens inside run, so the
 * database is read on whichever thread runs it and after PHOTO_UPDATED has been posted.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.task.user.UpdatePhotoTask;

/**
 * Success path of a photo update: posts PHOTO_UPDATED, then posts EVENT_CONTACT_CHANGED with the contact
 * re-read from the database.
 */
class UpdateContactRunnable implements Runnable
{
	final FriendInfoController owner;
	private final long contactId;
	/**
	 * Passed through to PHOTO_UPDATED unchanged, as the failure path in UpdateStatusToastRunnable
	 * also does.
	 */
	private final int status;
	private final UpdatePhotoTask task;
	
	UpdateContactRunnable(FriendInfoController owner, long contactId, int status, UpdatePhotoTask task) {
		this.owner = owner;
		this.contactId = contactId;
		this.status = status;
		this.task = task;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.PHOTO_UPDATED, contactId, true, status, task);
		ContactEntity contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(contactId);
        // The contact goes in a one-element argument array.
        NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_CONTACT_CHANGED, new Object[]{contact});
	}
}
