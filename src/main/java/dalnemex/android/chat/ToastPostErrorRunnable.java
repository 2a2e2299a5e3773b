package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

/**
 * Failure form of TopicViewedRunnable. It posts false for the topic and shows the message as a
 * toast, with no count notification.
 */
class ToastPostErrorRunnable
  implements Runnable
{
  final TribeManager owner;
  private final long topicId;
  private final String message;
  
  ToastPostErrorRunnable(TribeManager paramTribeManager, long paramLong, String paramString)
  {
    this.owner = paramTribeManager;
    this.topicId = paramLong;
    this.message = paramString;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_VIEWED_NOTIFY, Long.valueOf(this.topicId), Boolean.valueOf(false));
    new ToastHelper(MyApplication.appContext, this.message).show();
  }
}
