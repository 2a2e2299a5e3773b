/*
 * Posts CHAT_CHANGED with a local chat entry and its current-chat row. SendChatNotifyRunnable and
 * ReceiveChatNotifyRunnable post the same notification, so CHAT_CHANGED listeners see local
 * entries alongside sent and received ones.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.entity.chat.content.LocalChatEntity;

class LocalChatNotifyRunnable implements Runnable
{
	final FriendInfoController owner;
	private final LocalChatEntity localEntity;
    private final CurrentChatEntity currentChat;
	
    LocalChatNotifyRunnable(FriendInfoController owner, LocalChatEntity localEntity, CurrentChatEntity currentChat) {
		this.owner = owner;
		this.localEntity = localEntity;
        this.currentChat = currentChat;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_CHANGED,localEntity,currentChat);
	}
}
