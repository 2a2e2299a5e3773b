/*
 * Announces that an object was deleted: posts FRIEND_DELETED with the flags true and true, then
 * broadcasts an intent carrying the object id under "objectId".
 */
package dalnemex.android.chat;

import android.content.Intent;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;

class DeleteNotificationRunnable implements Runnable
{
	final FriendInfoController owner;
	private final long objectId;
	
	DeleteNotificationRunnable(FriendInfoController owner, long objectId) {
		this.owner = owner;
		this.objectId = objectId;
	}
	@Override
	public void run()
	{
        NotificationCenter.getInstance().postNotification(NotificationCenter.FRIEND_DELETED, objectId, true, true);
        // GroupChatManager.onGroupLeft broadcasts this same action with the same extra, so
        // receivers of it see both deleted friends and groups that were left.
        Intent intent = new Intent("dalnemex.android.detele.notification");
        intent.putExtra("objectId", objectId);
        MyApplication.appContext.sendBroadcast(intent);
	}
	
}
