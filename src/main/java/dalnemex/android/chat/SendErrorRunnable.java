package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class SendErrorRunnable
  implements Runnable
{
  final TribeManager owner;
  private final String message;
  
  SendErrorRunnable(TribeManager paramTribeManager, String paramString)
  {
    this.owner = paramTribeManager;
    this.message = paramString;
  }
  
  @Override
  public void run()
  {
    // The failure payload is only false, while SendSuccessRunnable also sends the local id.
    NotificationCenter.getInstance().postNotification(NotificationCenter.SEND_STATE_NOTIFY, new Object[] { Boolean.valueOf(false) });
    new ToastHelper(MyApplication.appContext, this.message).show();
  }
}
