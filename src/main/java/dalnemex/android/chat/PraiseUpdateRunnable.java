package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * Posts a successful praise notification for the chat, with the user id as the last argument.
 */
class PraiseUpdateRunnable
  implements Runnable
{
  final GroupChatManager owner;
  private final long chatId;
  private final long userId;
  
  PraiseUpdateRunnable(GroupChatManager paramGroupChatManager, long paramLong1, long paramLong2)
  {
    this.owner = paramGroupChatManager;
    this.chatId = paramLong1;
    this.userId = paramLong2;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_PRAISE_NOTIFY, Long.valueOf(this.chatId), Boolean.valueOf(true), Long.valueOf(this.userId));
  }
}
