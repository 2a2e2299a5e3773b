/*
 * Posts CHAT_CHANGED with a received chat record and its current-chat row, in the same
 * record-then-row order as the other CHAT_CHANGED posters in this package.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;

class ReceiveChatNotifyRunnable implements Runnable
{
	final ChatController owner;
	private final ChatRecordEntity chatRecord;
    private final CurrentChatEntity currentChat;

    ReceiveChatNotifyRunnable(ChatController owner, ChatRecordEntity chatRecord, CurrentChatEntity currentChat) {
		this.owner = owner;
		this.chatRecord = chatRecord;
        this.currentChat = currentChat;
	}
	@Override
	public void run()
	{
		NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_CHANGED,chatRecord,currentChat);
	}
}
