/*
 * Posted to the main handler by GroupChatManager.sendLocalMessage: posts CHAT_CHANGED with the new
 * local chat entry and the current-chat row as it was updated or inserted there.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;

class SendChatNotifyRunnable implements Runnable
{
	final GroupChatManager owner;
	private final ChatRecordEntity localChat;
	private final CurrentChatEntity cchat;
	
	SendChatNotifyRunnable(GroupChatManager owner, ChatRecordEntity localChat, CurrentChatEntity cchat) {
		this.owner = owner;
		this.localChat = localChat;
		this.cchat = cchat;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_CHANGED,localChat,cchat);
	}
}
