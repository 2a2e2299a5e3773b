package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;
import dalnemex.android.R;

/**
 * Posts true with the post's local id, then shows a fixed success string from resources.
 */
class SendSuccessRunnable
  implements Runnable
{
  final TribeManager owner;
  private final long localId;
  
  SendSuccessRunnable(TribeManager paramTribeManager, long paramLong)
  {
    this.owner = paramTribeManager;
    this.localId = paramLong;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.SEND_STATE_NOTIFY, Boolean.valueOf(true), Long.valueOf(this.localId));
    new ToastHelper(MyApplication.appContext, MyApplication.appContext.getResources().getString(R.string.tipReplySuccese)).show();
  }
}
