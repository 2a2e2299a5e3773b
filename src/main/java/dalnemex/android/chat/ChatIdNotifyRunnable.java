package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * Posts a successful chat-id notification whose payload is the chat id, true and the token, in
 * that order.
 */
class ChatIdNotifyRunnable
  implements Runnable
{
  final GroupChatManager owner;
  private final long chatId;
  private final String token;
  
  ChatIdNotifyRunnable(GroupChatManager paramGroupChatManager, long paramLong, String paramString)
  {
    this.owner = paramGroupChatManager;
    this.chatId = paramLong;
    this.token = paramString;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_ID_NOTIFY, Long.valueOf(this.chatId), Boolean.valueOf(true), this.token);
  }
}
