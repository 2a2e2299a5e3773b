package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

/**
 * This is the failure form of PraiseUpdateRunnable. It posts the praise notification with false
 * and no user id, then shows the message as a toast.
 */
class ToastErrorRunnable
  implements Runnable
{
  final GroupChatManager owner;
  private final long chatId;
  private final String message;
  
  ToastErrorRunnable(GroupChatManager paramGroupChatManager, long paramLong, String paramString)
  {
    this.owner = paramGroupChatManager;
    this.chatId = paramLong;
    this.message = paramString;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_PRAISE_NOTIFY, Long.valueOf(this.chatId), Boolean.valueOf(false));
    new ToastHelper(MyApplication.appContext, this.message).show();
  }
}
