package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * Payload order is the dynamic unread count, then the mail unread count.
 */
class UnreadCountRunnable
  implements Runnable
{
  private final int unreadDynamic;
  private final int unreadMail;
  
  UnreadCountRunnable(int paramInt1, int paramInt2)
  {
    this.unreadDynamic = paramInt1;
    this.unreadMail = paramInt2;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.UNREAD_COUNT_NOTIFY, Integer.valueOf(this.unreadDynamic), Integer.valueOf(this.unreadMail));
  }
}
