package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

/**
 * This is the failure form of ChatIdNotifyRunnable. It posts the same notification with false in
 * place of true, then shows the message as a toast.
 */
class ToastNotifyRunnable
  implements Runnable
{
  final GroupChatManager owner;
  private final long chatId;
  private final String token;
  private final String message;
  
  ToastNotifyRunnable(GroupChatManager paramGroupChatManager, long paramLong, String paramString1, String paramString2)
  {
    this.owner = paramGroupChatManager;
    this.chatId = paramLong;
    this.token = paramString1;
    this.message = paramString2;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_ID_NOTIFY, Long.valueOf(this.chatId), Boolean.valueOf(false), this.token);
    new ToastHelper(MyApplication.appContext, this.message).show();
  }
}
