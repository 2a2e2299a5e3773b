package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

/**
 * Posts a contact-update notification for the chat id, then shows the message as a toast.
 */
class ToastSendRunnable
  implements Runnable
{
  final GroupChatManager owner;
  private final long chatId;
  private final String message;
  
  ToastSendRunnable(GroupChatManager paramGroupChatManager, long paramLong, String paramString)
  {
    this.owner = paramGroupChatManager;
    this.chatId = paramLong;
    this.message = paramString;
  }
  
  @Override
  public void run()
  {
    // Unlike ContactEntityUpdateRunnable, the first flag is false here and no contact entity is
    // passed.
    NotificationCenter.getInstance().postNotification(NotificationCenter.CONTACT_UPDATE_NOTIFY, Long.valueOf(this.chatId), Boolean.valueOf(false), Boolean.valueOf(true));
    new ToastHelper(MyApplication.appContext, this.message).show();
  }
}
